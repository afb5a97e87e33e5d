/*
 * Pairs the bit matrix a PDF417 search ran on with the corner points it found there.
 */
package pdf417.detect;

import java.util.List;

import bits.BitGrid;
import decoding.Point;

//PDF417 检测结果：所用的位矩阵以及各条码的顶点
public final class DetectionResult {
  //检测所用的位矩阵
  private final BitGrid matrix;
  //获取内部PDF417检测结果
  private final List<Point[]> patterns;
  public  DetectionResult(BitGrid matrix, List<Point[]> pdf417Patterns) {
    this.matrix = matrix;
    this.patterns = pdf417Patterns;
  }
    //返回位矩阵
  public BitGrid getMatrix() {
    return matrix;
  }

  /**
   * Each array holds eight points in this matrix's coordinates, and points that were not found are
   * null.
   */
  public List<Point[]> getPatterns() {
    return patterns;
  }
}
