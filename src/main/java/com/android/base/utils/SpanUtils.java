/*
 * Each builder is bound to one TextView. append records where the new text begins, and each setter
 * spans from there to the current end. The spanned builder reaches the view only when create() is
 * called.
 */
package com.android.base.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Builds a styled text for a TextView: each setter styles the part appended last; create() puts the
 * text on the view.
 */
public final class SpanUtils {

  private final TextView textView;
  private final SpannableStringBuilder builder = new SpannableStringBuilder();
  /**
   * With append("ab") then append("cd"), start is 2 and a setter covers "cd" (2 to 4); before any
   * append the span is empty.
   */
  private int start;

  private SpanUtils(TextView textView) {
    this.textView = textView;
  }

  public static SpanUtils with(TextView textView) {
    return new SpanUtils(textView);
  }

  public SpanUtils append(CharSequence text) {
    start = builder.length();
    builder.append(text);
    return this;
  }

  public SpanUtils setForegroundColor(int color) {
    // Exclusive ends keep text appended later out of this span.
    builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return this;
  }

  public SpanUtils setClickSpan(final int color, final boolean underline, final View.OnClickListener listener) {
    builder.setSpan(new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        // A null listener leaves the text styled, but a tap does nothing.
        if (listener != null) listener.onClick(widget);
      }

      @Override
      public void updateDrawState(TextPaint paint) {
        paint.setColor(color);
        paint.setUnderlineText(underline);
      }
    }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    // Taps reach a ClickableSpan only when the view has this movement method.
    textView.setMovementMethod(LinkMovementMethod.getInstance());
    return this;
  }

  public SpannableStringBuilder create() {
    textView.setText(builder);
    return builder;
  }
}
