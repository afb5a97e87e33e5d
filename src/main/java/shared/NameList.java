/*
 * Holds the names passed to of, kept in the given array.
 */
package shared;

//名称列表
public final class NameList {
  private final String[] names;

  private NameList(String[] names) {
    this.names = names;
  }

  public static NameList of(String... names) {
    return new NameList(names);
  }
}
