/*
 * Supplies React Native with the app's own four native modules and one view manager. New instances
 * are built for each React context passed in, and MainApplication appends this package to the
 * autolinked list.
 */
package com.obvilin.sutra.rn;

import androidx.annotation.NonNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.obvilin.sutra.rn.module.RNAndroidModule;
import com.obvilin.sutra.rn.module.RNFontModule;
import com.obvilin.sutra.rn.module.RNHwLoginModule;
import com.obvilin.sutra.rn.module.RNInstallApkModule;
import com.obvilin.sutra.rn.view.RNClassicalTextViewManager;

import java.util.ArrayList;
import java.util.List;

public class RNLocalPackage implements ReactPackage {
  @NonNull
  @Override
  public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext reactContext) {
    List<NativeModule> modules = new ArrayList<>();

    // RNAndroidModule and RNFontModule store this context in a static field, so the module built
    // most recently sets it for all instances.
    modules.add(new RNFontModule(reactContext));
    modules.add(new RNInstallApkModule(reactContext));
    modules.add(new RNAndroidModule(reactContext));
    modules.add(new RNHwLoginModule(reactContext));

    return modules;
  }

  @NonNull
  @Override
  public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext reactContext) {

    List<ViewManager> viewManagers = new ArrayList<>();

    viewManagers.add(new RNClassicalTextViewManager());

    return viewManagers;
  }
}
