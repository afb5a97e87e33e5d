/*
 * A static registry for barcode scanning. Three lookup tables map integer codes to format types,
 * value types and legacy format enums, and register binds SdkContext, ScannerEnvironment, the
 * delegate factory and ScannerDependencies in an InstanceContainer. getLibraryName picks a library
 * name from a cached check for the barcode dynamite module. The static initializer fills the
 * tables once, and they are only read afterwards.
 */
package vision.barcode.internal;

import shared.BarcodeFormatType;
import shared.BarcodeValueType;
import shared.LegacyBarcodeFormat;

import android.annotation.SuppressLint;
import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import components.InstanceContainer;
import sdk.ScannerEnvironment;
import sdk.SdkContext;

public final class BarcodeScanningModule {
  
    //条形码格式编号到格式类型的映射
  private static final SparseArray<BarcodeFormatType> formatByValue = new SparseArray<>();
    //条形码值类型编号到值类型的映射
  private static final SparseArray<BarcodeValueType> valueTypeByCode = new SparseArray<>();
     //缓存动态模块是否可用的判断结果
  static final AtomicReference<Boolean> dynamiteAvailable = new AtomicReference<>();
     //条形码格式编号到旧版格式枚举的映射
  @SuppressLint({"UseSparseArrays"})
  private static final Map<Integer, LegacyBarcodeFormat> legacyFormats = new HashMap<>();
    //每一个format都存入数组中关联起来，给一个ID（formatID）
  static {
     // -1 is mapped only in this table; legacyFormats has no entry for it, so getLegacyFormat(-1)
     // returns null.
     formatByValue.put(-1, BarcodeFormatType.FORMAT_UNKNOWN);
     formatByValue.put(1, BarcodeFormatType.FORMAT_CODE_128);
     formatByValue.put(2, BarcodeFormatType.FORMAT_CODE_39);
    // Format codes are distinct powers of two, 1 through 4096, one bit per format.
    formatByValue.put(4, BarcodeFormatType.FORMAT_CODE_93);
    formatByValue.put(8, BarcodeFormatType.FORMAT_CODABAR);
    formatByValue.put(16, BarcodeFormatType.FORMAT_DATA_MATRIX);//二维矩阵码
    formatByValue.put(32, BarcodeFormatType.FORMAT_EAN_13);
    formatByValue.put(64, BarcodeFormatType.FORMAT_EAN_8);
    formatByValue.put(128, BarcodeFormatType.FORMAT_ITF);
    formatByValue.put(256, BarcodeFormatType.FORMAT_QR_CODE);
    formatByValue.put(512, BarcodeFormatType.FORMAT_UPC_A);
    formatByValue.put(1024, BarcodeFormatType.FORMAT_UPC_E);
    formatByValue.put(2048, BarcodeFormatType.FORMAT_PDF417);
    formatByValue.put(4096, BarcodeFormatType.FORMAT_AZTEC);

    //上面的数字是各格式在sparseArray中的键
    valueTypeByCode.put(0, BarcodeValueType.TYPE_UNKNOWN);
    valueTypeByCode.put(1, BarcodeValueType.TYPE_CONTACT_INFO);//联系信息
    valueTypeByCode.put(2, BarcodeValueType.TYPE_EMAIL);//email格式
    valueTypeByCode.put(3, BarcodeValueType.TYPE_ISBN);//ISBN号
    valueTypeByCode.put(4, BarcodeValueType.TYPE_PHONE);//电话
    valueTypeByCode.put(5, BarcodeValueType.TYPE_PRODUCT);//产品信息
    valueTypeByCode.put(6, BarcodeValueType.TYPE_SMS);//SMS
    valueTypeByCode.put(7, BarcodeValueType.TYPE_TEXT);//text
    valueTypeByCode.put(8, BarcodeValueType.TYPE_URL);//URL
    valueTypeByCode.put(9, BarcodeValueType.TYPE_WIFI);//WIFI
    valueTypeByCode.put(10, BarcodeValueType.TYPE_GEO);//geo
    valueTypeByCode.put(11, BarcodeValueType.TYPE_CALENDAR_EVENT);//日历事件
    valueTypeByCode.put(12, BarcodeValueType.TYPE_DRIVER_LICENSE);//驾驶证信息
    legacyFormats.put(1, LegacyBarcodeFormat.CODE_128);
    legacyFormats.put(2, LegacyBarcodeFormat.CODE_39);
    legacyFormats.put(4, LegacyBarcodeFormat.CODE_93);
    legacyFormats.put(8, LegacyBarcodeFormat.CODABAR);
    legacyFormats.put(16, LegacyBarcodeFormat.DATA_MATRIX);
    legacyFormats.put(32, LegacyBarcodeFormat.EAN_13);
    legacyFormats.put(64, LegacyBarcodeFormat.EAN_8);
    legacyFormats.put(128, LegacyBarcodeFormat.ITF);
    legacyFormats.put(256, LegacyBarcodeFormat.QR_CODE);
    legacyFormats.put(512, LegacyBarcodeFormat.UPC_A);
    legacyFormats.put(1024, LegacyBarcodeFormat.UPC_E);
    legacyFormats.put(2048, LegacyBarcodeFormat.PDF417);
    legacyFormats.put(4096, LegacyBarcodeFormat.AZTEC);
  }

    //把扫描所需的各类型注册到容器
  public static void register(InstanceContainer container) {
    // SdkContext resolves to the shared getInstance() object and ScannerEnvironment to a new
    // object from its lambda. ScannerDependencies needs the delegate factory, which in turn needs
    // SdkContext, so all four registrations belong together.
    container.register(SdkContext.class, c -> SdkContext.getInstance());
    container.register(ScannerEnvironment.class, c -> new ScannerEnvironment());
    container.register(BarcodeScannerDelegateFactory.class, BarcodeDetectorFactory.instance);
    container.register(ScannerDependencies.class, BarcodeScannerFactory.instance);
  }

    //按格式编号取格式类型，表中没有时为null
  public static BarcodeFormatType getFormat(int code) {
    // For instance, getFormat(3) returns null, because codes that combine bits have no entry.
    return formatByValue.get(code);
  }

    //按值类型编号取值类型，表中没有时为null
  public static BarcodeValueType getValueType(int code) {
    return valueTypeByCode.get(code);
  }

    //按格式编号取旧版格式，表中没有时为null
  public static LegacyBarcodeFormat getLegacyFormat(int code) {
    return legacyFormats.get(code);
  }
      //返回条形码扫描库的名字
  public static String getLibraryName() {
    // The first call runs the module check through SdkContext.getInstance(), and the name returned
    // keys the executor that BarcodeScannerDelegateFactory takes from TaskExecutors.
    if (!isDynamiteLoaded()) {
         //如果动态库不可用，则使用下面这个名称。
      return "play-services-mlkit-barcode-scanning";
    }
       //如果动态库可用，则使用下面的名称。二者选其一。
    return "barcode-scanning";
  }

    //判断动态库是否可用
  static boolean isDynamiteLoaded() {
    if (dynamiteAvailable.get() != null) {//已有缓存的判断结果时直接返回
      return dynamiteAvailable.get();
    }
    boolean isAvailable = DynamiteBarcodeDelegate.isDynamiteModuleAvailable(SdkContext.getInstance().getContext());//判断动态包是否可用的
    // Nothing in this class clears the cache, so later calls keep the first answer;
    // BarcodeScannerDelegateFactory, by contrast, checks the module afresh on every create.
    dynamiteAvailable.set(isAvailable);//缓存判断结果
    return isAvailable;
  }

}
