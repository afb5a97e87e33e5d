/*
 * Tests Pdf417Detector on barcodes drawn into a BitGrid with 2-pixel modules and 40 rows. They
 * check the corner coordinates, one versus all barcodes, a missing stop pattern, the turned-image
 * search and the minimum height.
 */
package pdf417.detect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

import bits.BitGrid;
import decoding.BinaryImage;
import decoding.Point;

public class Pdf417DetectorTest {
  /**
   * 17 modules, so 34 pixels at module width 2.
   */
  private static final int[] START = {8, 1, 1, 1, 1, 1, 1, 3};
  /**
   * 18 modules, so 36 pixels at module width 2.
   */
  private static final int[] STOP = {7, 1, 1, 3, 1, 1, 1, 2, 1};
  //起始图案之后的一个码字条和空白
  private static final int[] CODEWORD = {2, 8};

  //画出模块宽度序列（黑色开始），返回其后第一列
  private static int draw(BitGrid grid, int x, int top, int rows, int module, int[] widths) {
    // Even entries are bars and odd entries are spaces; x moves across both, but only bars set
    // bits.
    for (int i = 0; i < widths.length; i++) {
      for (int dx = 0; dx < widths[i] * module; dx++, x++) {
        for (int y = top; y < top + rows && i % 2 == 0; y++) {
          grid.set(x, y);
        }
      }
    }
    return x;
  }

  //画出一个条码：起始图案在 x，码字之后是结束图案，模块宽2像素
  private static void drawBarcode(BitGrid grid, int x, int top, int rows) {
    // For x=10 the start ends at 44 and the codeword takes 20 pixels, so the stop runs from 64 to
    // the column before 100.
    x = draw(grid, draw(grid, x, top, rows, 2, START), top, rows, 2, CODEWORD);
    draw(grid, x, top, rows, 2, STOP);
  }

  /**
   * Delta 0 demands exact pixel coordinates.
   */
  private static void assertCorner(Point point, int x, int y) {
    assertEquals(x, point.getX(), 0f);
    assertEquals(y, point.getY(), 0f);
  }

  private static DetectionResult decode(BitGrid grid, boolean multiple) {
    return Pdf417Detector.decode(new BinaryImage(grid), Collections.emptyMap(), multiple);
  }

  @Test
  public void findsTheCornersOfOneBarcode() {
    BitGrid grid = new BitGrid(140, 60);
    drawBarcode(grid, 10, 10, 40);
    DetectionResult result = decode(grid, false);
    // An upright barcode is searched in the input grid itself.
    assertSame(grid, result.getMatrix());
    assertEquals(1, result.getPatterns().size());
    // Order: 0-1 outer start top and bottom, 2-3 outer stop, 4-5 inner start edge, 6-7 inner stop
    // edge; right edges are one past the last bar, and the bottom row is 10+40-1=49.
    Point[] corners = result.getPatterns().get(0);
    // Start pattern at 10..43, stop pattern at 64..99, rows 10..49.
    assertCorner(corners[0], 10, 10);
    assertCorner(corners[1], 10, 49);
    assertCorner(corners[2], 100, 10);
    assertCorner(corners[3], 100, 49);
    assertCorner(corners[4], 44, 10);
    assertCorner(corners[5], 44, 49);
    assertCorner(corners[6], 64, 10);
    assertCorner(corners[7], 64, 49);
  }

  @Test
  public void returnsOneOrEveryBarcodeSideBySide() {
    // 260 pixels leave room for a second copy from 130 to 130+90=220.
    BitGrid grid = new BitGrid(260, 60);
    drawBarcode(grid, 10, 10, 40);
    drawBarcode(grid, 130, 10, 40);
    assertEquals(1, decode(grid, false).getPatterns().size());
    List<Point[]> patterns = decode(grid, true).getPatterns();
    assertEquals(2, patterns.size());
    // Entries follow left-to-right order here.
    assertCorner(patterns.get(1)[0], 130, 10);
    assertCorner(patterns.get(1)[3], 220, 49);
  }

  @Test
  public void findsAStartPatternWithoutStopPattern() {
    BitGrid grid = new BitGrid(80, 60);
    draw(grid, draw(grid, 10, 10, 40, 2, START), 10, 40, 2, CODEWORD);
    List<Point[]> patterns = decode(grid, true).getPatterns();
    assertEquals(1, patterns.size());
    // The inner start corner is still found, while the stop corners stay null.
    assertCorner(patterns.get(0)[5], 44, 49);
    assertNull(patterns.get(0)[2]);
    assertNull(patterns.get(0)[3]);
  }

  @Test
  public void searchesTheTurnedCopyWhenNothingIsFound() {
    BitGrid grid = new BitGrid(140, 60);
    drawBarcode(grid, 10, 10, 40);
    // After turning, the pixel first drawn at (10,10) sits at (129,49).
    grid.rotate180();
    DetectionResult result = decode(grid, false);
    assertNotSame(grid, result.getMatrix());
    // The input stays turned; the copy is the drawing as first made.
    assertTrue(grid.get(139 - 10, 59 - 10));
    assertFalse(grid.get(10, 10));
    assertTrue(result.getMatrix().get(10, 10));
    // Corners are given in the copy's coordinates, the same as the upright test.
    assertCorner(result.getPatterns().get(0)[0], 10, 10);
    assertCorner(result.getPatterns().get(0)[3], 100, 49);
  }

  @Test
  public void dropsPatternsUnderTenRowsTall() {
    BitGrid grid = new BitGrid(140, 60);
    // Same widths, but 6 rows are under the ten-row minimum.
    drawBarcode(grid, 10, 10, 6);
    assertTrue(decode(grid, true).getPatterns().isEmpty());
  }
}
