package vision.barcode.internal;

//条形码扫描委托
public interface BarcodeDelegate {
}
