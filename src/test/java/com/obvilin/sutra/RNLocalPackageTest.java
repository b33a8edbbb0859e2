/*
 * Robolectric tests of the native modules RNLocalPackage creates, built anew before each test.
 * They cover the channel from manifest meta-data, font registration with ReactFontManager and its
 * error for a missing file, and the APK install intent built from a FileProvider URI.
 */
package com.obvilin.sutra;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Typeface;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.views.text.ReactFontManager;
import com.facebook.soloader.SoLoader;
import com.obvilin.sutra.rn.RNLocalPackage;
import com.obvilin.sutra.rn.module.RNAndroidModule;
import com.obvilin.sutra.rn.module.RNFontModule;
import com.obvilin.sutra.rn.module.RNInstallApkModule;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class RNLocalPackageTest {
  private Application app;
  private List<NativeModule> modules;

  @Before
  public void setUp() {
    SoLoader.setInTestMode();
    app = RuntimeEnvironment.getApplication();
    modules = new RNLocalPackage().createNativeModules(new ReactApplicationContext(app));
  }

  private <T> T module(Class<T> type) {
    // Returns the first module of that type; get throws NoSuchElementException if the package has
    // none.
    return type.cast(modules.stream().filter(type::isInstance).findFirst().get());
  }

  @Test
  public void channelIsTheManifestMetaData() {
    assertEquals("chatOnline", module(RNAndroidModule.class).getChannel());
  }

  @Test
  public void dynamicFontIsRegisteredUnderItsFamily() {
    // A font file on the machine running the test, outside the app's assets.
    String path = "/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf";
    List<Object[]> answers = new ArrayList<>();
    module(RNFontModule.class).dynamicFontRegister(path, "Sutra", answers::add);

    // Success answers null, then the family name.
    assertArrayEquals(new Object[] {null, "Sutra"}, answers.get(0));
    Typeface typeface = ReactFontManager.getInstance().getTypeface("Sutra", Typeface.NORMAL, app.getAssets());
    // The shadow typeface keeps the file it was loaded from, which proves "Sutra" maps to that
    // file.
    assertEquals("DejaVuSans.ttf", shadowOf(typeface).getFontDescription().getFamilyName());
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void missingFontIsAnError() {
    List<Object[]> answers = new ArrayList<>();
    module(RNFontModule.class).dynamicFontRegister("/none.ttf", "None", answers::add);
    // Only the error comes back, and it names the path.
    assertEquals("Font asset not found /none.ttf", answers.get(0)[0]);
  }

  @Test
  public void installStartsTheInstallerForAFileUnderTheProvider() throws Exception {
    File apk = new File(app.getFilesDir(), "update.apk");
    apk.createNewFile();
    module(RNInstallApkModule.class).install(apk.getPath());

    Intent intent = shadowOf(app).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    // The authority is the package name plus .installApkFileProvider, and the files dir shows up
    // as the files segment.
    assertEquals("content://com.obvilin.sutra.installApkFileProvider/files/update.apk", intent.getData().toString());
    assertEquals("application/vnd.android.package-archive", intent.getType());
    // Flags are compared exactly, so any other flag fails the test.
    assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
    // A path outside the provider's roots throws from install.
    assertThrows(IllegalArgumentException.class, () -> module(RNInstallApkModule.class).install("/tmp/update.apk"));
  }
}
