/*
 * Gives JavaScript a synchronous call that returns the "channel" entry from the app's manifest
 * metadata.
 */
package com.obvilin.sutra.rn.module;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class RNAndroidModule extends ReactContextBaseJavaModule {

  /**
   * Static, so every instance shares whatever context the latest constructor stored.
   */
  private static ReactApplicationContext context;

  public RNAndroidModule(ReactApplicationContext reactContext) {
    super(reactContext);
    context = reactContext;
  }

  /**
   * Blocking and synchronous, so JavaScript gets the string as a direct return value. It gives
   * null when the key is absent, and also when the lookup throws, including a null metaData
   * bundle.
   */
  @ReactMethod(isBlockingSynchronousMethod = true)
  public String getChannel() {
    try {
      ApplicationInfo info =
          context
              .getPackageManager()
              .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
      return info.metaData.getString("channel");
    } catch (Exception e) {
      Log.e("RNAndroidModule", "getChannel: get ApplicationInfo failed");
      return null;
    }
  }

  @NonNull
  @Override
  public String getName() {
    return "RNAndroidModule";
  }
}
