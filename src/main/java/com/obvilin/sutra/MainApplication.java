/*
 * Runs React Native from a JS bundle kept in the app's files directory, copying the packaged asset
 * there whenever the installed version name differs from the one last recorded in shared
 * preferences. onCreate loads SoLoader and then does the copy. getJSBundleFile and the copy both
 * go through bundlePath(), so they always refer to the same file. The native packages are the
 * autolinked list plus the local package.
 */
package com.obvilin.sutra;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.facebook.react.PackageList;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.soloader.SoLoader;
import com.obvilin.sutra.rn.RNLocalPackage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class MainApplication extends Application implements ReactApplication {

  private final ReactNativeHost mReactNativeHost =
      new ReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
          // With developer support off, the host loads the bundle file given below, not a packager
          // server.
          return false;
        }

        @Override
        protected List<ReactPackage> getPackages() {
          @SuppressWarnings("UnnecessaryLocalVariable")
          List<ReactPackage> packages = new PackageList(this).getPackages();
          packages.add(new RNLocalPackage());
          return packages;
        }

        @Override
        protected String getJSBundleFile() {
          return bundlePath();
        }

        @Override
        protected String getJSMainModuleName() {
          return "index";
        }
      };

  @Override
  public ReactNativeHost getReactNativeHost() {
    return mReactNativeHost;
  }

  private String bundlePath() {
    return getFilesDir() + "/and.bundle";
  }

  public void copyBundleToSandbox() {

    String nowVersionName = "";
    try {
      PackageManager manager = this.getPackageManager();
      PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
      nowVersionName = info.versionName;
    } catch (PackageManager.NameNotFoundException e) {
    }

    SharedPreferences sp = this.getSharedPreferences("data", MODE_PRIVATE);
    String historyVersionName = sp.getString("appVersion", "");

    // On first run the stored value is empty, so a real version name forces a copy. If the package
    // lookup failed, nowVersionName keeps its initial value, which equals the preference default,
    // so nothing is copied.
    if (nowVersionName.equals(historyVersionName)) return;

    try {

      // 创建目录
      File file = getFilesDir();
      if (!file.exists()) {
        file.mkdirs();
      }

      byte[] buffer = new byte[1024];
      int size;
      InputStream inputStream = getAssets().open("and.bundle");
      FileOutputStream fileOutputStream = new FileOutputStream(bundlePath());
      while ((size = inputStream.read(buffer)) > 0) {
        fileOutputStream.write(buffer, 0, size);
      }
      inputStream.close();
      fileOutputStream.flush();
      fileOutputStream.close();

      // The version is recorded only after the copy succeeds, so an IOException leaves it
      // unchanged and the copy is tried again on the next start; commit writes synchronously.
      SharedPreferences.Editor editor = sp.edit();
      editor.putString("appVersion", nowVersionName);
      editor.commit();
    } catch (IOException e) {
      Log.e("copyBundle", String.valueOf(e));
    }
  }

  @Override
  public void onCreate() {
    super.onCreate();
    SoLoader.init(this, /* native exopackage */ false);
    copyBundleToSandbox();
  }
}
