/*
 * Wraps a ConstraintLayout root kept in the public rootView field; since the field is not final,
 * getRoot reflects any later assignment.
 */
package com.bravatro.xingfunongtian.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LuckWheelRulesLayoutBinding implements ViewBinding {
  @NonNull
  public ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
