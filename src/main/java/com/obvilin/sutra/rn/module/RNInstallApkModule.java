/*
 * Opens the system installer on an APK file for JS. The file becomes a content URI from the
 * FileProvider whose authority is the package name plus ".installApkFileProvider", and the intent
 * lets the installer read that URI.
 */
package com.obvilin.sutra.rn.module;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.io.File;

public class RNInstallApkModule extends ReactContextBaseJavaModule {

  public RNInstallApkModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return "RNInstallApkModule";
  }

  /**
   * Opens the system installer for the APK file at path, shared through RNInstallApkFileProvider.
   */
  @ReactMethod
  public void install(String path) {
    ReactApplicationContext context = getReactApplicationContext();
    // A path outside the provider's roots throws IllegalArgumentException here.
    Uri uri =
        FileProvider.getUriForFile(
            context, context.getPackageName() + ".installApkFileProvider", new File(path));
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setDataAndType(uri, "application/vnd.android.package-archive");
    // NEW_TASK is required because the start comes from the application context, not from an
    // activity.
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }
}
