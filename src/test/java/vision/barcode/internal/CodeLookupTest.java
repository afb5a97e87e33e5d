/*
 * Checks BarcodeScanningModule's static lookups from integer codes to format and value types under
 * Robolectric. Code 2048 maps to PDF417 in both format tables, and code 12 maps to the driver
 * licence value type; -1 gives FORMAT_UNKNOWN from getFormat but null from getLegacyFormat.
 */
package vision.barcode.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shared.BarcodeFormatType;
import shared.BarcodeValueType;
import shared.LegacyBarcodeFormat;

@RunWith(RobolectricTestRunner.class)
public class CodeLookupTest {
  @Test
  public void looksUpFormatsAndValueTypes() {
    assertEquals(BarcodeFormatType.FORMAT_PDF417, BarcodeScanningModule.getFormat(2048));
    assertEquals(BarcodeFormatType.FORMAT_UNKNOWN, BarcodeScanningModule.getFormat(-1));
    assertEquals(BarcodeValueType.TYPE_DRIVER_LICENSE, BarcodeScanningModule.getValueType(12));
    assertEquals(LegacyBarcodeFormat.PDF417, BarcodeScanningModule.getLegacyFormat(2048));
  }

  @Test
  public void givesNullForCodesATableLacks() {
    assertNull(BarcodeScanningModule.getLegacyFormat(-1));
    // Code 3 is absent from both tables, so even getFormat returns null.
    assertNull(BarcodeScanningModule.getFormat(3));
    assertNull(BarcodeScanningModule.getLegacyFormat(3));
  }
}
