/*
 * A BarcodeDelegate backed by a dynamite module, holding the context, options and executor it was
 * constructed with. Its static check, used by both BarcodeScannerDelegateFactory and
 * BarcodeScanningModule, treats the barcode module as present only when the value read for its id
 * is above zero.
 */
package vision.barcode.internal;

import shared.NameList;
import shared.TaskExecutor;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

import settings.ScannerOptions;

//基于动态模块（Dynamite）的条形码扫描委托
final class DynamiteBarcodeDelegate implements BarcodeDelegate {
    //应用的上下文
  private final Context context;

    //条形码的扫描选项
   private final ScannerOptions options;

    //任务执行器
  private final TaskExecutor taskExecutor;

    //模块名称
  private static final NameList moduleNames = NameList.of("com.google.android.gms.vision.barcode", "com.google.android.gms.tflite_dynamite");
    //构造函数
  DynamiteBarcodeDelegate(Context context, ScannerOptions options, TaskExecutor taskExecutor) {
    this.context = context;
       this.options = options;
     this.taskExecutor = taskExecutor;
  }

    //判断条形码动态模块是否可用
  static boolean isDynamiteModuleAvailable(Context context) {
    int moduleVersion = DynamiteModule.a(context, "com.google.mlkit.dynamite.barcode");
    return moduleVersion > 0;
  }

}
