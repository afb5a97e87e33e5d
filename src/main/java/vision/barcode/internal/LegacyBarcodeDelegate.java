package vision.barcode.internal;

import shared.LegacyScannerState;
import shared.TaskExecutor;

import settings.ScannerOptions;

//使用旧版条形码扫描 API 的委托
final class LegacyBarcodeDelegate implements BarcodeDelegate {
  //旧版本条形码扫描器的状态信息
  private final LegacyScannerState scannerState = new LegacyScannerState();
  //应用程序上下文
  private final android.content.Context context;
  //任务执行器
  private final TaskExecutor taskExecutor;
    //构造函数
  LegacyBarcodeDelegate(android.content.Context context, ScannerOptions options, TaskExecutor taskExecutor) {
    // The options object itself is not stored; only its formats value is written into scannerState.
    this.context = context;
    // 将选项中的条形码格式写入旧版状态
    this.scannerState.formats = options.getFormats();
    this.taskExecutor = taskExecutor;
  }
}
