/*
 * Passes its starting intent to WeChatModule.handleIntent and finishes immediately, exactly as
 * WXEntryActivity does under another class name.
 */
package com.obvilin.sutra.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.theweflex.react.WeChatModule;

public class WXPayEntryActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    WeChatModule.handleIntent(getIntent());
    finish();
  }
}
