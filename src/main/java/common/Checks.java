/*
 * Argument check that throws NullPointerException with the given message, or returns the reference
 * unchanged.
 */
package common;

//参数检查
public final class Checks {
  private Checks() {
  }

  //引用为 null 时抛出带消息的 NullPointerException，否则返回该引用
  public static <T> T checkNotNull(T reference, Object message) {
    if (reference == null) {
      throw new NullPointerException(String.valueOf(message));
    }
    return reference;
  }
}
