/*
 * Robolectric tests of the classical text view built through RNLocalPackage's manager: each case
 * sets borderStyle, pushes a spanned text and reads the spans back. A borderStyle shaped
 * term#foreground#background#glyph colors every literal match of term. It also gives chars of the
 * Classical family whose glyph bounds match the glyph part the default font at 0.9 size. A
 * borderStyle without '#' keeps ReactTextView's own border meaning.
 */
package com.obvilin.sutra;

import static org.junit.Assert.*;

import android.app.Application;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.TypefaceSpan;

import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.views.text.CustomStyleSpan;
import com.facebook.react.views.text.ReactFontManager;
import com.facebook.react.views.text.ReactTextUpdate;
import com.facebook.react.views.text.ReactTextView;
import com.facebook.react.views.view.ReactViewBackgroundDrawable;
import com.facebook.soloader.SoLoader;
import com.obvilin.sutra.rn.RNLocalPackage;
import com.obvilin.sutra.rn.view.RNClassicalTextViewManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RNClassicalTextViewManagerTest {
  private RNClassicalTextViewManager manager;
  private ReactTextView view;

  @Before
  public void setUp() {
    SoLoader.setInTestMode();
    Application app = RuntimeEnvironment.getApplication();
    ReactApplicationContext context = new ReactApplicationContext(app);
    // Takes the first view manager of RNLocalPackage as this one; the cast fails if that order
    // changes.
    manager = (RNClassicalTextViewManager) new RNLocalPackage().createViewManagers(context).get(0);
    view = manager.createViewInstance(new ThemedReactContext(context, app));
  }

  private Spanned show(String borderStyle, Spannable text) {
    // Sets the prop before the text, then reads the text the view now shows.
    manager.updateProperties(view, new ReactStylesDiffMap(JavaOnlyMap.of("borderStyle", borderStyle)));
    manager.updateExtraData(view, new ReactTextUpdate(text, 0, false, 0, 0, 0, 0, 0));
    return (Spanned) view.getText();
  }

  private static Spannable classical(String text) {
    // Backs the family "Classical" with SERIF so the span below resolves to a font.
    ReactFontManager.getInstance().setTypeface("Classical", Typeface.NORMAL, Typeface.SERIF);
    Spannable spannable = new SpannableString(text);
    spannable.setSpan(new CustomStyleSpan(0, 0, null, "Classical", null), 0, 1, 0);
    return spannable;
  }

  private static List<String> where(Spanned text, Class<?> type) {
    // Lists each span of the type as "start-end", in getSpans order.
    List<String> places = new ArrayList<>();
    for (Object span : text.getSpans(0, text.length(), type)) {
      places.add(text.getSpanStart(span) + "-" + text.getSpanEnd(span));
    }
    return places;
  }

  @Test
  public void highlightsEveryMatchAndOnlyThere() {
    // 佛 sits at indexes 2 and 4 of "南无佛陀佛", so both color spans cover 2-3 and 4-5 and nothing
    // else.
    Spanned text = show("佛#ff0000#ffff00#X", new SpannableString("南无佛陀佛"));

    assertEquals(List.of("2-3", "4-5"), where(text, ForegroundColorSpan.class));
    assertEquals(List.of("2-3", "4-5"), where(text, BackgroundColorSpan.class));
    // #ff0000 and #ffff00 give RED and YELLOW; index 1 is the span on the second match.
    assertEquals(Color.RED, text.getSpans(0, 5, ForegroundColorSpan.class)[1].getForegroundColor());
    assertEquals(Color.YELLOW, text.getSpans(0, 5, BackgroundColorSpan.class)[1].getBackgroundColor());
  }

  @Test
  public void charsWithTheUnsupportedGlyphsBoundsFallBackToTheDefaultFont() {
    // Robolectric's default graphics give every char empty bounds, so every char matches "X".
    Spanned text = show("佛#ff0000#ffff00#X", classical("南无佛"));

    // Each char gets its own span, though the Classical span covers only char 0.
    assertEquals(List.of("0-1", "1-2", "2-3"), where(text, TypefaceSpan.class));
    assertEquals(List.of("0-1", "1-2", "2-3"), where(text, RelativeSizeSpan.class));
    // The fallback is an empty family at 0.9 size.
    assertEquals("", text.getSpans(0, 3, TypefaceSpan.class)[2].getFamily());
    assertEquals(0.9f, text.getSpans(0, 3, RelativeSizeSpan.class)[2].getSizeChange(), 0f);

    Spannable bold = new SpannableString("南无佛");
    bold.setSpan(new CustomStyleSpan(0, Typeface.BOLD, null, null, null), 0, 1, 0);
    // A bold span with no family is not Classical, so nothing falls back.
    assertEquals(List.of(), where(show("佛#ff0000#ffff00#X", bold), TypefaceSpan.class));
  }

  @Test
  public void highlightTermIsLiteralAndPartsMayBeEmptyOrMissing() {
    // The term "佛(" matches as plain text at 2-4, and the empty glyph part is allowed.
    Spanned text = show("佛(#ff0000#ffff00#", new SpannableString("南无佛(陀"));
    assertEquals(List.of("2-4"), where(text, ForegroundColorSpan.class));
    // An empty term highlights nothing.
    assertEquals(List.of(), where(show("#ff0000#ffff00#X", new SpannableString("南无")), ForegroundColorSpan.class));
    // Missing background and glyph parts also give no highlight.
    assertEquals(List.of(), where(show("佛#ff0000", new SpannableString("佛")), ForegroundColorSpan.class));
  }

  @Test
  public void borderStyleWithoutHashIsReactTextViewsOwn() {
    assertNull(view.getBackground());
    Spanned text = show("dashed", classical("南无佛"));

    // A style without '#' reaches ReactTextView's own border drawing, and the Classical chars keep
    // their font.
    assertTrue(view.getBackground() instanceof ReactViewBackgroundDrawable);
    assertEquals(List.of(), where(text, TypefaceSpan.class));
  }
}
