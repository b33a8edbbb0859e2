/*
 * Hands the intent it was started with to WeChatModule.handleIntent, then finishes at once so
 * nothing stays on screen.
 */
package com.obvilin.sutra.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.theweflex.react.WeChatModule;

public class WXEntryActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    WeChatModule.handleIntent(getIntent());
    finish();
  }
}
