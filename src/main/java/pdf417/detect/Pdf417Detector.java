/*
 * Locates PDF417 barcodes in a bit matrix by their start and end guard patterns, and retries on a
 * copy rotated 180 degrees when nothing is found. findPatterns walks down the rows through
 * detectRow, which runs findRowPattern for each guard sequence. findRowPattern probes rows with
 * findGuardRange, and computeErrorRatio scores the run lengths it measures. Each barcode is eight
 * points: slots 0 to 3 are the outer top-left, bottom-left, top-right and bottom-right corners,
 * and slots 4 to 7 are the inner edges of the two guards.
 */
package pdf417.detect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import bits.BitGrid;
import decoding.BinaryImage;
import decoding.DecodeHint;
import decoding.Point;

//用于从位矩阵中检测 PDF417 条码
 public final class Pdf417Detector {

  //起始图案和结束图案的顶点在结果数组中的位置
  private static final int[] startPatternIndices = {0, 4, 1, 5};
  /**
   * findRowPattern returns first-row left, first-row right, last-row left and last-row right, in
   * that order. These tables put the start pattern's left ends in 0 and 1 and its right ends in 4
   * and 5. They put the end pattern's right ends in 2 and 3 and its left ends in 6 and 7.
   */
  private static final int[] endPatternIndices = {6, 2, 7, 3};
  //起始图案的模块宽度序列
  private static final int[] startPatternSequence = {8, 1, 1, 1, 1, 1, 1, 3};
  //结束图案的模块宽度序列
  private static final int[] endPatternSequence = {7, 1, 1, 3, 1, 1, 1, 2, 1};

  // 检测PDF417 Code在图像中
  public static DetectionResult decode(BinaryImage image, Map<DecodeHint, ?> hints, boolean multiple) {
    //取得图像的位矩阵
    BitGrid matrix = image.getBitGrid();
    //找到条形码的大致开头和结束内容，并且存放在patterns中
    List<Point[]> patterns = findPatterns(multiple, matrix);
    //未找到时，旋转矩阵后再查找一次
    if (patterns.isEmpty()) {
      //复制矩阵，避免修改原矩阵
      matrix = matrix.clone();
      //flip the image horizontally and vertically
      matrix.rotate180();
      // Points from this search are in the rotated copy's coordinates, which is why the result
      // carries the matrix that was actually searched.
      patterns = findPatterns(multiple, matrix);
    }
    return new DetectionResult(matrix, patterns);
  }

   //扫描 Image 中的 PDF417
  private static List<Point[]> findPatterns(
      boolean multiple, BitGrid image) {
    List<Point[]> pdf417Patterns = new ArrayList<>();
    int y = 0;
    int column = 0;
    //当前这一轮是否已找到条码
    boolean foundInRow = false;
    while (y < image.getHeight()) {
      Point[] pattern = detectRow(image, y, column);
      // findRowPattern fills all four of its points or none, so null slots 0 and 3 mean neither
      // guard was found from here; with no earlier hit, the search ends.
      if (pattern[0] == null && pattern[3] == null) {
        if (!foundInRow) {
          break;
        }
        foundInRow = false;
        column = 0;
        //跳到已找到的条码下方继续查找
        for (Point[] p : pdf417Patterns) {
          if(p[1] != null){
            y = (int) Math.max(y, p[1].getY());
          }
          if(p[3] != null){
            y = Math.max(y, (int) p[3].getY());
          }
        }
        y = y + 5;
        continue;
      }
      foundInRow = true;
      //将检测到pdf417array放到数据的变长二维数组中
      pdf417Patterns.add(pattern);
      //这个时候是否搜索多个pdf417的标志
      if (!multiple) {
        // With multiple false only the first barcode is returned.
        break;
      }
      // The search continues to the right of this barcode on its top row, from the end pattern's
      // top-right corner or else from slot 4. Slot 4 is then set, because slot 0 passed the null
      // check above.
      if (pattern[2] != null) {
        column = (int) pattern[2].getX();
        y = (int) pattern[2].getY();
      } else {
        column = (int) pattern[4].getX();
        y = (int) pattern[4].getY();
      }
    }
    return pdf417Patterns;
  }

  //在指定行中查找与pattern匹配的区间，返回起止x坐标，找不到时返回null
  private static int[] findGuardRange(BitGrid image, int startX, int startY, int width, boolean whiteFirst, int[] pattern, int[] patternCounters) {
    Arrays.fill(patternCounters, 0, patternCounters.length, 0);
    int patternStart = startX;
    int directionCounter = 0;
    //向X轴负方向找寻pattern的开始点
    while (image.get(patternStart, startY) && patternStart > 0) {
      if (directionCounter++ >= 3) {
        break;
      }
      patternStart--;
    }
    //向X轴正方向找寻patter的结束点
    int x = patternStart;
    int counterPosition = 0;
    int patternLength = pattern.length;
    // Run-length counting: the current counter grows while the pixel differs from isWhite, and
    // each change of value moves to the next counter and flips isWhite.
    for (boolean isWhite = whiteFirst; x < width; x++) {
      //根据点阵对应的值记录pattern的编码数字
      boolean pixel = image.get(x, startY);
      if (pixel != isWhite) {
        patternCounters[counterPosition]++;
      } else {
        if (counterPosition == patternLength - 1) {
          if (computeErrorRatio(patternCounters, pattern, 0.8f) < 0.42f) {
            return new int[]{patternStart, x};
          }
          // With no match, the first two runs are dropped and patternStart moves past them, so the
          // window still starts on the same pixel value; counting then resumes from the
          // second-to-last counter.
          patternStart += patternCounters[0] + patternCounters[1];
          System.arraycopy(patternCounters, 2,
              patternCounters, 0, counterPosition - 1);
          patternCounters[counterPosition - 1] = 0;
          patternCounters[counterPosition] = 0;
          counterPosition--;
        } else {
          counterPosition++;
        }
        patternCounters[counterPosition] = 1;
        isWhite = !isWhite;
      }
    }
    if (counterPosition == patternLength - 1 &&
        computeErrorRatio(patternCounters, pattern, 0.8f) < 0.42f) {
      return new int[]{patternStart, x - 1};
    }
    return null;
  }

  //将检测模式放入数组中
  private static void placeAt(Point[] detectedPatterns, Point[] pattern, int[] indices) {
    for (int i = 0; i < indices.length; i++) {
      detectedPatterns[indices[i]] = pattern[i];
    }
  }

  //从startRow开始向下查找pattern，记录其出现的首行和末行的左右端点；跨越不足10行时结果全部置空
  private static Point[] findRowPattern(BitGrid image, int maxRow, int maxCol, int startRow, int startColumn, int[] pattern) {
    Point[] result = new Point[4];
    boolean found = false;
    int missedRows = 0;
    int[] counters = new int[pattern.length];
    int row = startRow;
    // Probes every fifth row; on a hit it walks back one row at a time while the pattern still
    // matches, leaving row at the first matching row.
    for (; row < maxRow; row += 5) {
      int[] loc = findGuardRange(image, startColumn, row, maxCol, false, pattern, counters);
      if (loc != null) {
        // 向上回溯到pattern第一次出现的行
        while (row > 0) {
          int[] previousRowLoc = findGuardRange(image, startColumn, --row, maxCol, false, pattern, counters);
          if (previousRowLoc != null) {
            loc = previousRowLoc;
          } else {
            row++;
            break;
          }
        }
        result[0] = new Point(loc[0], row);
        result[1] = new Point(loc[1], row);
        found = true;
        break;
      }
    }
    int lastRow = row + 1;
    if (found) {
      int[] lastLoc = {(int) result[0].getX(), (int) result[1].getX()};
      for (; lastRow < maxRow; lastRow++) {
        int[] loc = findGuardRange(image, lastLoc[0], lastRow, maxCol, false, pattern, counters);
        if (loc != null &&
            //与上一次找到的位置偏差需小于5
            Math.abs(lastLoc[0] - loc[0]) < 5 &&
            Math.abs(lastLoc[1] - loc[1]) < 5) {
          lastLoc = loc;
          missedRows = 0;
        } else {
          if (missedRows > 25) {
            break;
          }
          missedRows++;
        }
      }
      // Rewinds to the last accepted row: with the last hit at 100, misses at 101 to 126 raise
      // missedRows to 26, the 27th miss at 127 breaks, and 127 - 27 = 100.
      lastRow -= missedRows + 1;
      result[2] = new Point(lastLoc[0], lastRow);
      result[3] = new Point(lastLoc[1], lastRow);
    }
    // Matches spanning fewer than 10 rows are dropped: a first row of 40 with a last row of 49 is
    // rejected, while 40 with 50 is kept.
    if (lastRow - row < 10) {
      Arrays.fill(result, null);
    }
    return result;
  }

   //在位矩阵中从指定行列开始搜索起始图案和结束图案
  private static Point[] detectRow(BitGrid image, int startRow, int startColumn) {
    int maxRow = image.getHeight();
    int maxCol = image.getWidth();
    Point[] result = new Point[8];
    //查找起始图案
    Point[] rowStartPatterns = findRowPattern(image, maxRow, maxCol, startRow, startColumn, startPatternSequence);
    placeAt(result, rowStartPatterns, startPatternIndices);
    if (result[4] != null) {
      startColumn = (int) result[4].getX();
      startRow = (int) result[4].getY();
    }
    Point[] rowEndPatterns =  findRowPattern(image, maxRow, maxCol, startRow, startColumn, endPatternSequence);
    placeAt(result, rowEndPatterns, endPatternIndices);
    return result;
  }


   //比较计数与模板，返回平均偏差比例；单个偏差超过上限时返回无穷大
  private static float computeErrorRatio(int[] matched, int[] pattern, float maxErrorRatio) {
    //求出上面两份数据的长度（长度应该是一致的）
    int patternLength = matched.length;
    int matcherTotal = 0;
    int patternTotal = 0;
    for (int i = 0; i < patternLength; i++) {
      matcherTotal += matched[i];
      patternTotal += pattern[i];
    }
    if (matcherTotal < patternTotal) {
      return Float.POSITIVE_INFINITY;
    }
    // Example with the start sequence of 17 modules: counts {17,2,2,2,2,2,2,5} total 34, so
    // unitBarWidth is 2 and the per-run limit is 0.8 × 2 = 1.6. The diffs of 1 and 1 sum to 2,
    // giving 2/34 ≈ 0.059.
    float unitBarWidth = (float) matcherTotal / patternTotal;
    maxErrorRatio *= unitBarWidth;
    float totalError = 0.0f;
    for (int i = 0; i < patternLength; i++) {
      float diff = matched[i] > pattern[i] * unitBarWidth ?
          matched[i] - pattern[i] * unitBarWidth :
          pattern[i] * unitBarWidth - matched[i];
      if (diff > maxErrorRatio) {
        return Float.POSITIVE_INFINITY;
      }
      totalError += diff;
    }
    return totalError / matcherTotal;
  }
}
