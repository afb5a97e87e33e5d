/*
 * An immutable holder pairing the barcode delegate factory with the scanner environment.
 * BarcodeScannerFactory builds it through the package-private constructor from instances resolved
 * in the container.
 */
package vision.barcode.internal;

import sdk.ScannerEnvironment;

//ScannerDependencies类的作用是将BarcodeScannerDelegateFactory和ScannerEnvironment这两个依赖项打包在一起
public final class ScannerDependencies {
  private final ScannerEnvironment environment;
      //私有变量delegateFactory，用于存储条形码扫描器委托工厂的实例
   private final BarcodeScannerDelegateFactory delegateFactory;
      //构造函数
  ScannerDependencies(BarcodeScannerDelegateFactory delegateFactory, ScannerEnvironment environment) {
    this.delegateFactory = delegateFactory;
    this.environment = environment;
  }
}
