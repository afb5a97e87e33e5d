/*
 * A singleton InstanceFactory that BarcodeScanningModule.register binds to the
 * BarcodeScannerDelegateFactory type. create resolves the SdkContext from the container and wraps
 * it in a new BarcodeScannerDelegateFactory, which later picks a scanning backend for each options
 * object.
 */
package vision.barcode.internal;

import components.InstanceContainer;
import components.InstanceFactory;
import sdk.SdkContext;

//这段代码定义了一个工厂类BarcodeDetectorFactory，实现了InstanceFactory接口，用于创建BarcodeScannerDelegateFactory。它使用单例模式创建一个BarcodeDetectorFactory实例。
public final class BarcodeDetectorFactory implements InstanceFactory {
     //公有静态成员变量instance，用于存储BarcodeDetectorFactory的单例实例
  public static final BarcodeDetectorFactory instance = new BarcodeDetectorFactory();
     //私有构造函数，防止外部创建实例
  private BarcodeDetectorFactory() {
  }

    //从容器中获取SdkContext实例，用于创建BarcodeScannerDelegateFactory
  @Override
  public final Object create(InstanceContainer container) {
    return new BarcodeScannerDelegateFactory(container.get(SdkContext.class));
  }
}
