/*
 * Checks that getLibraryName settles its answer at the first call. Without the dynamite barcode
 * package it returns a name other than barcode-scanning, and with it barcode-scanning; installing
 * or removing the package later leaves the answer unchanged. setUp clears the static
 * dynamiteAvailable holder and initializes SdkContext so each test decides afresh.
 */
package vision.barcode.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdk.SdkContext;

@RunWith(RobolectricTestRunner.class)
public class LibraryNameTest {
  @Before
  public void setUp() {
    // dynamiteAvailable is static, so without this reset an answer from an earlier test would
    // carry into this one.
    BarcodeScanningModule.dynamiteAvailable.set(null);
    SdkContext.initialize(RuntimeEnvironment.getApplication());
  }

  @Test
  public void keepsTheFirstNameWhenTheModuleComes() {
    String first = BarcodeScanningModule.getLibraryName();
    assertNotEquals("barcode-scanning", first);
    // The module counts as present once a package with its id is installed, here at version 1.
    ScannerForOptionsTest.install("com.google.mlkit.dynamite.barcode", 1);
    assertEquals(first, BarcodeScanningModule.getLibraryName());
  }

  @Test
  public void namesTheModuleAndKeepsItWhenTheModuleGoes() {
    ScannerForOptionsTest.install("com.google.mlkit.dynamite.barcode", 1);
    assertEquals("barcode-scanning", BarcodeScanningModule.getLibraryName());
    // The answer stays barcode-scanning after the package is removed.
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.google.mlkit.dynamite.barcode");
    assertEquals("barcode-scanning", BarcodeScanningModule.getLibraryName());
  }
}
