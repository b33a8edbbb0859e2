/*
 * Hands ReactTextViewManager an RNClassicalTextView instead of a plain ReactTextView; the tests
 * show that view reading a borderStyle that contains '#' as highlight and font-fallback settings.
 */
package com.obvilin.sutra.rn.view;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.views.text.ReactTextView;
import com.facebook.react.views.text.ReactTextViewManager;

/**
 * Makes RNClassicalTextView available to JS; props and text updates go through ReactTextViewManager.
 */
public class RNClassicalTextViewManager extends ReactTextViewManager {

  @Override
  public String getName() {
    return "RNClassicalTextView";
  }

  @Override
  public ReactTextView createViewInstance(ThemedReactContext context) {
    return new RNClassicalTextView(context);
  }
}
