/*
 * Immutable image coordinate with float x and y, used for detected corners.
 */
package decoding;

//图像中的一个点
public final class Point {
  private final float x;
  private final float y;

  public Point(float x, float y) {
    this.x = x;
    this.y = y;
  }

  public float getX() {
    return x;
  }

  public float getY() {
    return y;
  }
}
