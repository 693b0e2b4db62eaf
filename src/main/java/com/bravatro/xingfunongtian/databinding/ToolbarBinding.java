/*
 * Returns whatever ConstraintLayout was assigned to the public rootView field; nothing here fills
 * it, so callers must set it first.
 */
package com.bravatro.xingfunongtian.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
