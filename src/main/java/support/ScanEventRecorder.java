package support;

//记录扫描事件
public final class ScanEventRecorder {
}
