/*
 * Returns the public, non-final LinearLayout in rootView as the binding root; callers set that
 * field directly.
 */
package com.bravatro.xingfunongtian.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemRankBinding implements ViewBinding {
  @NonNull
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
