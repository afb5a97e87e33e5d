package bits;

import java.util.BitSet;

//二维位矩阵，true 表示黑色像素
public final class BitGrid {
  //矩阵宽度
  private final int width;
  //矩阵高度
  private final int height;
  //按行存放的位，(x, y) 在 y * width + x
  private final BitSet bits;

  public BitGrid(int width, int height) {
    this(width, height, new BitSet(width * height));
  }

  private BitGrid(int width, int height, BitSet bits) {
    this.width = width;
    this.height = height;
    this.bits = bits;
  }

  //读取 (x, y) 的位
  public boolean get(int x, int y) {
    return bits.get(y * width + x);
  }

  //置位 (x, y)
  public void set(int x, int y) {
    bits.set(y * width + x);
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  //深拷贝
  @Override
  public BitGrid clone() {
    return new BitGrid(width, height, (BitSet) bits.clone());
  }

  //原地旋转180度：(x, y) 移到 (width-1-x, height-1-y)，即下标 i 移到 size-1-i
  public void rotate180() {
    int last = width * height - 1;
    BitSet rotated = new BitSet(width * height);
    // Only set bits are visited. In a 140x60 grid last is 8399, so (10,10) at 1410 moves to 6989,
    // which is (129,49).
    for (int i = bits.nextSetBit(0); i >= 0; i = bits.nextSetBit(i + 1)) {
      rotated.set(last - i);
    }
    // Clearing and or-ing keeps the same BitSet object in the final field.
    bits.clear();
    bits.or(rotated);
  }
}
