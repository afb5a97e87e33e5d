/*
 * Wraps a BitGrid so it can be handed to the detector.
 */
package decoding;

import bits.BitGrid;

//黑白图像，包装其位矩阵
public final class BinaryImage {
  private final BitGrid bitGrid;

  public BinaryImage(BitGrid bitGrid) {
    this.bitGrid = bitGrid;
  }

  public BitGrid getBitGrid() {
    return bitGrid;
  }
}
