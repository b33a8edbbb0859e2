package com.obvilin.sutra.rn.module;

import android.graphics.Typeface;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.views.text.ReactFontManager;

public class RNFontModule extends ReactContextBaseJavaModule {

  private static ReactApplicationContext reactContext;// 上下文

  public RNFontModule(ReactApplicationContext reactContext) {
    super(reactContext);
    RNFontModule.reactContext = reactContext;
  }

  @Override
  public String getName() {
    return "RNFontModule";
  }

  /**
   * Loads a font file and registers it under fontFamily, so Text using that family picks it up.
   * The callback gets a null error and the family name, or the error of a missing file.
   */
  @ReactMethod
  public void dynamicFontRegister(
      String fontPath, String fontFamily, Callback callback) {

    Typeface typeface;
    try {
      typeface = Typeface.createFromFile(fontPath);
    } catch (RuntimeException e) {
      callback.invoke(e.getMessage());
      return;
    }

    // 以fontFamily名称注册字体文件
    ReactFontManager.getInstance().setTypeface(fontFamily, typeface.getStyle(), typeface);

    callback.invoke(null, fontFamily);
  }
}
