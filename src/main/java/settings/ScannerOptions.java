/*
 * Immutable options holding an int mask of formats to scan.
 */
package settings;

//扫描选项
public final class ScannerOptions {
  //要扫描的格式编号掩码
  private final int formats;

  public ScannerOptions(int formats) {
    this.formats = formats;
  }

  public int getFormats() {
    return formats;
  }
}
