/*
 * A DetectionTask that stores what one barcode scanner works with: its options, the delegate
 * chosen by BarcodeScannerDelegateFactory, the shared executor, its own ScanEventRecorder, and a
 * ModuleLoader for the SDK context's Android context. logger and enableLogging are static, so all
 * instances share them.
 */
package vision.barcode.internal;

import shared.ModuleLoader;
import shared.TaskExecutor;

import common.Checks;

import sdk.DetectionTask;
import sdk.SdkContext;
import settings.ScannerOptions;
import support.ScanEventRecorder;
import support.ScanLogger;

//条形码扫描实现类
public final class BarcodeScannerImpl extends DetectionTask {
    //共享的ScanLogger实例
  private static final ScanLogger logger = ScanLogger.getInstance();
    //静态标志，初始值为true
  static boolean enableLogging = true;
    //条形码扫描器选项
  private final ScannerOptions options;
    //条形码扫描委托
  private final BarcodeDelegate delegate;
    //任务执行器
  private final TaskExecutor taskExecutor;
    //用于记录扫描事件
  private final ScanEventRecorder eventRecorder = new ScanEventRecorder();
    //模块加载器
  private final ModuleLoader moduleLoader;

    //构造函数
  public BarcodeScannerImpl(SdkContext mlKitContext, ScannerOptions options, BarcodeDelegate delegate, TaskExecutor taskExecutor) {
      //检查上下文和选项不为null
    Checks.checkNotNull(mlKitContext, "MlKitContext can not be null");
    // Only the context and options pass through Checks; delegate and taskExecutor are stored as
    // given.
    Checks.checkNotNull(options, "BarcodeScannerOptions can not be null");
    this.options = options;
    this.delegate = delegate;
    this.taskExecutor = taskExecutor;
    this.moduleLoader = ModuleLoader.forContext(mlKitContext.getContext());
  }
}
