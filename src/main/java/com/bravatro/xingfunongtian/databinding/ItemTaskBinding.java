/*
 * getRoot reads the public, mutable rootView field, so the root is whatever RelativeLayout a
 * caller assigned there.
 */
package com.bravatro.xingfunongtian.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemTaskBinding implements ViewBinding {
  @NonNull
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
