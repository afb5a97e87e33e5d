/*
 * Checks the scanners that the delegate factory registered by BarcodeScanningModule.register
 * builds for ScannerOptions. Device state comes from packages installed into Robolectric's package
 * manager: the dynamite barcode package, or the services package at a chosen version. Private
 * fields are read by reflection to see which delegate a BarcodeScannerImpl wraps and which formats
 * the legacy state holds.
 */
package vision.barcode.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import components.InstanceContainer;
import sdk.SdkContext;
import settings.ScannerOptions;
import shared.LegacyScannerState;

@RunWith(RobolectricTestRunner.class)
public class ScannerForOptionsTest {
  private InstanceContainer container;

  //把包以该版本号安装到设备上
  static void install(String packageName, long versionCode) {
    // The version set here is what the module and services checks read back through
    // getPackageInfo.
    PackageInfo info = new PackageInfo();
    info.packageName = packageName;
    info.setLongVersionCode(versionCode);
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
  }

  /**
   * getDeclaredField looks only at the object's own runtime class, so a field declared in a
   * superclass would not be found.
   */
  private static Object read(Object owner, String name) throws Exception {
    Field field = owner.getClass().getDeclaredField(name);
    field.setAccessible(true);
    return field.get(owner);
  }

  @Before
  public void setUp() {
    BarcodeScanningModule.dynamiteAvailable.set(null);
    SdkContext.initialize(RuntimeEnvironment.getApplication());
    // A fresh container per test keeps cached instances from carrying over.
    container = new InstanceContainer();
    BarcodeScanningModule.register(container);
  }

  private Object scannerFor(ScannerOptions options) {
    // The delegate factory itself comes from the container, which then asks it for the scanner for
    // these options.
    return container.get(BarcodeScannerDelegateFactory.class).get(options);
  }

  @Test
  public void buildsALegacyScannerWithoutModuleOrNewServices() throws Exception {
    install("com.google.android.gms", 204499999);
    Object scanner = scannerFor(new ScannerOptions(2048));
    assertTrue(scanner instanceof BarcodeScannerImpl);
    Object delegate = read(scanner, "delegate");
    assertTrue(delegate instanceof LegacyBarcodeDelegate);
    // The options' format mask reaches the legacy state unchanged.
    assertEquals(2048, ((LegacyScannerState) read(delegate, "scannerState")).formats);
  }

  @Test
  public void buildsADynamiteScannerWithModuleOrNewServices() throws Exception {
    install("com.google.mlkit.dynamite.barcode", 1);
    assertTrue(read(scannerFor(new ScannerOptions(2048)), "delegate") instanceof DynamiteBarcodeDelegate);
    // The second check runs with the module package removed and services at 204500000.
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.google.mlkit.dynamite.barcode");
    install("com.google.android.gms", 204500000);
    assertTrue(read(scannerFor(new ScannerOptions(2048)), "delegate") instanceof DynamiteBarcodeDelegate);
  }

  @Test
  public void keepsOneScannerPerOptionsAndRefusesNull() {
    install("com.google.mlkit.dynamite.barcode", 1);
    ScannerOptions options = new ScannerOptions(256);
    // The same options object yields the same scanner, so scanners are kept per options.
    assertSame(scannerFor(options), scannerFor(options));
    // Null options fail with a NullPointerException carrying this exact message.
    NullPointerException e = assertThrows(NullPointerException.class, () -> scannerFor(null));
    assertEquals("BarcodeScannerOptions can not be null", e.getMessage());
  }

  @Test
  public void buildsTheDependenciesAndRefusesUnregisteredTypes() {
    // ScannerDependencies comes from register and is built once, then reused.
    assertTrue(container.get(ScannerDependencies.class) instanceof ScannerDependencies);
    assertSame(container.get(ScannerDependencies.class), container.get(ScannerDependencies.class));
    // String has no registered factory, so get throws IllegalArgumentException.
    assertThrows(IllegalArgumentException.class, () -> container.get(String.class));
  }
}
