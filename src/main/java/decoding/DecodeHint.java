package decoding;

//解码提示的键类型
public enum DecodeHint {
}
