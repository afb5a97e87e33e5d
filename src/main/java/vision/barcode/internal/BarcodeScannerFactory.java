/*
 * A singleton InstanceFactory bound to ScannerDependencies in BarcodeScanningModule.register. It
 * pulls the delegate factory and the scanner environment from the container, so both types must be
 * registered there.
 */
package vision.barcode.internal;

import components.InstanceContainer;
import components.InstanceFactory;
import sdk.ScannerEnvironment;

public final class BarcodeScannerFactory implements InstanceFactory {
    //声明静态成员变量instance，用于存储BarcodeScannerFactory的单例实例
  public static final BarcodeScannerFactory instance = new BarcodeScannerFactory();
    //私有构造函数，防止外部创建实例
  private BarcodeScannerFactory() {
  }
     //从容器中获取BarcodeScannerDelegateFactory和ScannerEnvironment，创建ScannerDependencies
  @Override
  public final Object create(InstanceContainer container) {
    return new ScannerDependencies(container.get(BarcodeScannerDelegateFactory.class), container.get(ScannerEnvironment.class));
  }
}
