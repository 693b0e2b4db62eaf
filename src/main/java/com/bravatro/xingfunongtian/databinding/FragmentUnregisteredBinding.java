/*
 * Binds the fragment_unregistered layout, whose required children are an icon, a divider view,
 * three text views and a RadiusTextView; bind looks them up by ID in that order, uses the root
 * itself as rootLayout, and throws on the first ID that resolves to no view. inflate only builds
 * the tree and defers to bind.
 */
package com.bravatro.xingfunongtian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.base.view.radius.RadiusTextView;
import com.bravatro.xingfunongtian.R;

public final class FragmentUnregisteredBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  /**
   * Set from the tvRegister argument, which bind finds under R.id.text_nine as a RadiusTextView.
   */
  @NonNull
  public final RadiusTextView actionButton;

  /**
   * Parameters are positional, so the order rootView, ivIcon, rootLayout, line, tv1, tv2, tv3,
   * tvRegister must match the call in bind.
   */
  public FragmentUnregisteredBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull ConstraintLayout rootLayout, @NonNull View line,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3,
      @NonNull RadiusTextView tvRegister) {
    this.rootView = rootView;
    this.imageView = ivIcon;
    this.rootLayout = rootLayout;
    this.line = line;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.actionButton = tvRegister;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnregisteredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_unregistered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnregisteredBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // First lookup; because it runs before the root cast, a missing R.id.iconOne is reported
      // even when the root is not a ConstraintLayout.
      id = R.id.iconOne;
      ImageView ivIcon = (ImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.divider;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = (TextView) rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = (TextView) rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      // tv3 is found under R.id.label_text; the ID constant, not the field name, is what has to
      // match the layout.
      id = R.id.label_text;
      TextView tv3 = (TextView) rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.text_nine;
      RadiusTextView tvRegister = (RadiusTextView) rootView.findViewById(id);
      if (tvRegister == null) {
        break missingId;
      }

      return new FragmentUnregisteredBinding((ConstraintLayout) rootView, ivIcon, rootLayout, line,
          tv1, tv2, tv3, tvRegister);
    }
    // Reached only after a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
