/*
 * Extends React Native's text view so each text update can switch characters the custom font
 * cannot draw and color every occurrence of a term. The settings arrive packed into the border
 * style string, which setBorderStyle splits into four fields. Later, setText reads those fields,
 * adds spans to the update's spannable and passes a rebuilt update to the parent. The fields
 * persist, so each text update uses the values from the most recent border style.
 */
package com.obvilin.sutra.rn.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.TypefaceSpan;

import androidx.annotation.Nullable;

import com.facebook.react.views.text.CustomStyleSpan;
import com.facebook.react.views.text.ReactFontManager;
import com.facebook.react.views.text.ReactTextUpdate;
import com.facebook.react.views.text.ReactTextView;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text view that shows unsupported glyphs in the default font and highlights a term.
 */
public class RNClassicalTextView extends ReactTextView {

  private String unsupportedGlyph;
  private String highlightText;
  private String highlightColor;
  private String highlightBgColor;
  private static Context reactContext;

  // 形如 "文本#颜色#背景色#不支持字形" 的值用于高亮设置，其余交给父类处理
  @Override
  public void setBorderStyle(@Nullable String borderStyle) {
    // For example, "佛#ff0000#ffff00#X" gives text "佛", colors "#ff0000" and "#ffff00", and glyph
    // "X". A missing part leaves its setting null.
    if (borderStyle != null && borderStyle.contains("#")) {
      // A limit of -1 keeps empty parts, and copyOf pads to four or drops extras. For example,
      // "佛#ff0000" gives ["佛", "ff0000", null, null].
      String[] raw = Arrays.copyOf(borderStyle.split("#", -1), 4);
      this.highlightText = raw[0];
      // The leading "#" removed by the split is put back so Color.parseColor can read the value.
      this.highlightColor = raw[1] == null ? null : "#" + raw[1];
      this.highlightBgColor = raw[2] == null ? null : "#" + raw[2];
      this.unsupportedGlyph = raw[3];
    } else {
      super.setBorderStyle(borderStyle);
    }
  }

  public RNClassicalTextView(Context context) {
    super(context);
    RNClassicalTextView.reactContext = context;
  }

  @Override
  public void setText(ReactTextUpdate update) {

    Spannable spannable = update.getText();

    // 标记古籍字体
    CustomStyleSpan[] customStyleSpans =
            spannable.getSpans(0, 1, CustomStyleSpan.class);

    // Glyph replacement runs only when a non-empty unsupported glyph was given.
    if (unsupportedGlyph != null && unsupportedGlyph.length() > 0) {

      // Only a CustomStyleSpan touching the first character is read, and its font family then
      // applies to the whole text.
      if (customStyleSpans.length > 0) {

        String fontFamily = customStyleSpans[0].getFontFamily();
        if (fontFamily != null && !fontFamily.equals("")) {
          // The typeface is set on the view's own paint, so the measurements below use the custom
          // font.
          Typeface typeface = ReactFontManager.getInstance().getTypeface(fontFamily, Typeface.NORMAL, getContext().getAssets());
          getPaint().setTypeface(typeface);// 为标记了古籍字体的Text设置字体属性

          // 获取字体不支持字形的边界
          Rect rect = new Rect();
          // These are the bounds of the first character of unsupportedGlyph. Any character with
          // exactly equal bounds is treated as not supported by the font.
          getPaint().getTextBounds(unsupportedGlyph, 0, 1,rect);

          // 字形与不支持字形相同的字符改用默认字体并缩小
          Rect bounds = new Rect();
          String text = spannable.toString();
          int len = spannable.length();
          // Each UTF-16 unit is measured alone, so a surrogate pair is compared as two halves.
          for (int i = 0; i < len; i++) {
            getPaint().getTextBounds(text, i, i + 1, bounds);// 字形边界
            if (bounds.equals(rect)) {
              spannable.setSpan(new TypefaceSpan(""), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
              // Matching characters are drawn at 90% size, so a 20px character becomes 18px.
              spannable.setSpan(new RelativeSizeSpan(0.9f), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
          }
        }

      }

    }

    // Highlight
    if (highlightText != null && highlightText.length() > 0 && highlightColor != null && highlightBgColor != null) {
      // highlightText is matched as plain text. Every match gets both color spans.
      Pattern pattern = Pattern.compile(Pattern.quote(highlightText));
      // find resumes after each match, so matches never overlap: "aa" in "aaa" matches only at
      // 0–2.
      Matcher matcher = pattern.matcher(spannable);
      while (matcher.find()) {

        spannable.setSpan( new ForegroundColorSpan(Color.parseColor(highlightColor)),
                matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannable.setSpan(new BackgroundColorSpan(Color.parseColor(highlightBgColor)),
                matcher.start(),matcher.end(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
    }

    // Carries over every field of the incoming update, with the spannable now holding the added
    // spans.
    ReactTextUpdate reactTextUpdate =
        new ReactTextUpdate(
            spannable,
            update.getJsEventCounter(),
            update.containsImages(),
            update.getPaddingLeft(),
            update.getPaddingTop(),
            update.getPaddingRight(),
            update.getPaddingBottom(),
            update.getTextAlign(),
            update.getTextBreakStrategy(),
            update.getJustificationMode());

    super.setText(reactTextUpdate);
  }
}
