package vision.barcode.internal;

import sdk.ScannerEnvironment;

//ScannerDependencies类的作用是将BarcodeScannerDelegateFactory和ScannerEnvironment这两个依赖项打包在一起
public final class ScannerDependencies {
  private final ScannerEnvironment options;
      //私有变量scanner，用于存储条形码扫描器委托工厂的实例
   private final BarcodeScannerDelegateFactory scanner;
      //构造函数
  ScannerDependencies(BarcodeScannerDelegateFactory scanner, ScannerEnvironment options) {
    // Both references are stored as given with no null checks.
    this.scanner = scanner;
    this.options = options;
  }
}
