/*
 * Exposes a ConstraintLayout root set directly through rootView; with no inflate or bind here,
 * getRoot returns null until assigned.
 */
package com.bravatro.xingfunongtian.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TestBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
