package shared;

//旧版扫描器的状态
public final class LegacyScannerState {
  //要扫描的格式掩码
  public int formats;
}
