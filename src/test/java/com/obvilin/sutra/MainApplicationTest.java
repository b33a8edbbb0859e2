/*
 * Checks that creating the app copies the and.bundle asset into the files dir and stores
 * appVersion "3.5.4" under "data", and that copyBundleToSandbox then skips the copy.
 */
package com.obvilin.sutra;

import static org.junit.Assert.*;

import com.facebook.soloader.SoLoader;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {

  @Test
  public void startCopiesBundleOncePerVersion() throws Exception {
    SoLoader.setInTestMode();
    MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    File bundle = new File(app.getFilesDir(), "and.bundle");

    assertArrayEquals(app.getAssets().open("and.bundle").readAllBytes(), Files.readAllBytes(bundle.toPath()));
    assertEquals("3.5.4", app.getSharedPreferences("data", 0).getString("appVersion", null));

    // Deleting the copy first shows that the second call writes nothing once that version is
    // stored.
    bundle.delete();
    app.copyBundleToSandbox();
    assertFalse(bundle.exists());
  }
}
