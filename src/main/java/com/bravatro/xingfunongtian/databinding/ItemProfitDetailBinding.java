/*
 * Returns the public, non-final rootView field as the binding root, so getRoot yields whatever was
 * last stored there.
 */
package com.bravatro.xingfunongtian.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemProfitDetailBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
