/*
 * Builds a BarcodeScannerImpl for each ScannerOptions, picking the legacy or the dynamite barcode
 * delegate from the device state. One executor from TaskExecutors, keyed by
 * BarcodeScanningModule.getLibraryName(), is shared by the chosen delegate and the scanner.
 */
package vision.barcode.internal;

import shared.TaskExecutor;
import shared.TaskExecutors;

import android.content.Context;

import sdk.InstanceCache;
import sdk.SdkContext;
import services.ServicesAvailability;
import settings.ScannerOptions;

//BarcodeScannerDelegateFactory 类的作用是根据设备和环境的条件，选择合适的条形码扫描器 Delegate，并创建一个 BarcodeScannerImpl 实例，然后返回该实例作为条形码扫描器工厂的结果
public final class BarcodeScannerDelegateFactory extends InstanceCache {
  //SDK上下文，用于获取应用的Context
  private final SdkContext mlKitContext;

  public BarcodeScannerDelegateFactory(SdkContext mlKitContext) {
    this.mlKitContext = mlKitContext;
  }

  /**
   * optionsObj must be a ScannerOptions, since any other type fails the cast with a
   * ClassCastException.
   */
  @Override
  protected final Object create(Object optionsObj) {
    //强制转换输入的Object为条形码扫描器选项
    ScannerOptions options = (ScannerOptions) optionsObj;
    //获取应用程序上下文中的上下文对象
    Context context = this.mlKitContext.getContext();
    //按库名称获取任务执行器
    TaskExecutor taskExecutor = TaskExecutors.forLibrary(BarcodeScanningModule.getLibraryName());
    //用于存储选定的条形码扫描器委托
    BarcodeDelegate delegate;
    //动态模块不可用且服务版本低于204500000时使用旧版委托，否则使用动态模块委托
    if (!DynamiteBarcodeDelegate.isDynamiteModuleAvailable(context) && ServicesAvailability.getInstance().getApkVersion(context) < 204500000) {
      delegate = new LegacyBarcodeDelegate(context, options, taskExecutor);
    } else {
      delegate = new DynamiteBarcodeDelegate(context, options, taskExecutor);
    }
    // The scanner gets the same options and executor objects the delegate was built with.
    return new BarcodeScannerImpl(this.mlKitContext, options, delegate, taskExecutor);
  }

}
