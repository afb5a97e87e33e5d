/*
 * Eagerly created singleton; getInstance always returns the same ScanLogger.
 */
package support;

//共享的扫描日志
public final class ScanLogger {
  //共享实例
  private static final ScanLogger instance = new ScanLogger();

  private ScanLogger() {
  }

  public static ScanLogger getInstance() {
    return instance;
  }
}
