/*
 * Runs the app as a launch would and prints the copied bundle's size, the started activity and
 * each package class the React instance manager holds. It asserts nothing; it then waits up to 60
 * seconds for an uncaught error from any thread and prints it.
 */
package com.obvilin.sutra;

import android.content.Intent;

import com.facebook.react.ReactPackage;
import com.facebook.soloader.SoLoader;

import java.io.File;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Start {

  @Test
  public void start() throws Exception {
    CompletableFuture<Throwable> contextEnd = new CompletableFuture<>();
    // Only the first uncaught error is kept, since complete succeeds once.
    Thread.setDefaultUncaughtExceptionHandler((thread, error) -> contextEnd.complete(error));
    SoLoader.setInTestMode();
    MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    File bundle = new File(app.getFilesDir(), "and.bundle");
    System.out.println("bundle copied: " + bundle + ", " + bundle.length() + " bytes");

    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    System.out.println("started: " + Robolectric.buildActivity(MainActivity.class, launch).setup().get());
    for (ReactPackage reactPackage : app.getReactNativeHost().getReactInstanceManager().getPackages()) {
      System.out.println("package: " + reactPackage.getClass().getName());
    }
    // Throws TimeoutException if no thread fails within 60 seconds.
    System.out.println("React context ended: " + contextEnd.get(60, TimeUnit.SECONDS));
  }
}
