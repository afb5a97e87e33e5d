/*
 * Command-line demo that reads one image and turns it into a black-and-white BitGrid. It runs the
 * PDF417 detector asking for every barcode, then prints each barcode's corner points, with "-" for
 * a corner that was not found. It exits with 2 on a wrong argument count and with 1 when the image
 * can't be read.
 */
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import bits.BitGrid;
import decoding.BinaryImage;
import decoding.Point;
import pdf417.detect.DetectionResult;
import pdf417.detect.Pdf417Detector;

//读取图像，检测其中的 PDF417 条码并打印各条码的顶点
public final class DetectPdf417 {
  public static void main(String[] args) {
    if (args.length != 1) {
      System.err.println("usage: java -cp target/classes example/DetectPdf417.java IMAGE.png");
      System.exit(2);
    }
    BufferedImage image;
    try {
      image = ImageIO.read(new File(args[0]));
    } catch (IOException e) {
      // ImageIO.read also returns null when no reader knows the format, so both kinds of failure
      // end at the one null check below.
      image = null;
    }
    if (image == null) {
      System.err.println("cannot read image: " + args[0]);
      System.exit(1);
    }
    //亮度低于128的像素为黑色
    BitGrid grid = new BitGrid(image.getWidth(), image.getHeight());
    for (int y = 0; y < image.getHeight(); y++) {
      for (int x = 0; x < image.getWidth(); x++) {
        int rgb = image.getRGB(x, y);
        // Integer weighted luma scaled by 1000; pure white (255,255,255) gives 255000 / 1000 =
        // 255, so only pixels darker than 128 become set bits.
        int luminance = (299 * ((rgb >> 16) & 0xff) + 587 * ((rgb >> 8) & 0xff) + 114 * (rgb & 0xff)) / 1000;
        if (luminance < 128) {
          grid.set(x, y);
        }
      }
    }
    // true asks for every barcode instead of only the first; no hints are passed.
    DetectionResult result = Pdf417Detector.decode(new BinaryImage(grid), Collections.emptyMap(), true);
    List<Point[]> patterns = result.getPatterns();
    if (patterns.isEmpty()) {
      System.out.println("no PDF417 found");
    }
    for (int i = 0; i < patterns.size(); i++) {
      StringBuilder line = new StringBuilder("barcode " + (i + 1) + ":");
      for (Point corner : patterns.get(i)) {
        // Float corners are truncated to int for printing.
        line.append(corner == null ? " -" : " (" + (int) corner.getX() + "," + (int) corner.getY() + ")");
      }
      System.out.println(line);
    }
  }
}
