package sdk;

//扫描器运行环境
public final class ScannerEnvironment {
}
