/*
 * The background drawable is built once and kept. Each colour setter rebuilds its colour pair from
 * both fields, so changing one end keeps the other.
 */
package com.android.base.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button on a rounded gradient from its start colour to its end colour; one button colour fills
 * it plain.
 */
public class ColorfulButton extends Button {

  /**
   * The starting colours match the defaults of startColor and endColor.
   */
  private final GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xFFFF8A3D, 0xFFFF5A1F});
  private int startColor = 0xFFFF8A3D;
  private int endColor = 0xFFFF5A1F;

  public ColorfulButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    // A 100dp radius, which is 300px at density 3.
    background.setCornerRadius(100 * context.getResources().getDisplayMetrics().density);
    setBackground(background);
  }

  public void setStartColor(int startColor) {
    this.startColor = startColor;
    background.setColors(new int[]{startColor, endColor});
  }

  public void setEndColor(int endColor) {
    this.endColor = endColor;
    background.setColors(new int[]{startColor, endColor});
  }

  /**
   * Equal start and end colours give a plain fill.
   */
  public void setButtonColor(int color) {
    setStartColor(color);
    setEndColor(color);
  }
}
