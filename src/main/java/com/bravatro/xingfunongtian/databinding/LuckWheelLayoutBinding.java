/*
 * Wraps a RelativeLayout root held in a public, assignable field; getRoot simply returns the
 * current value of rootView.
 */
package com.bravatro.xingfunongtian.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LuckWheelLayoutBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
