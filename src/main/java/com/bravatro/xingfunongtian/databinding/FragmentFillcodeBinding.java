/*
 * Holds typed references to a back image, a code input field and a commit control, all under a
 * LinearLayout root. inflate builds the tree and passes it to bind, which checks each required id
 * in turn and throws at the first one missing. The fields are final and set once in the
 * constructor, so a binding describes one inflated tree for its whole life.
 */
package com.bravatro.xingfunongtian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravatro.xingfunongtian.R;

/**
 * Binding for fragment_fillcode: back, the invite code field and its submit button.
 */
public final class FragmentFillcodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iBack;

  @NonNull
  public final EditText editFillCode;

  /**
   * Declared as a TextView, so the layout may use any TextView subclass here, a Button included,
   * and the cast in bind still succeeds.
   */
  @NonNull
  public final TextView btnCommit;

  public FragmentFillcodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView iBack,
      @NonNull EditText editFillCode, @NonNull TextView btnCommit) {
    this.rootView = rootView;
    this.iBack = iBack;
    this.editFillCode = editFillCode;
    this.btnCommit = btnCommit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFillcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_fillcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFillcodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iBack;
      ImageView iBack = (ImageView) rootView.findViewById(id);
      if (iBack == null) {
        break missingId;
      }

      id = R.id.editFillCode;
      // If this id exists but belongs to a view that is not an EditText, the cast throws
      // ClassCastException rather than the missing-view error below.
      EditText editFillCode = (EditText) rootView.findViewById(id);
      if (editFillCode == null) {
        break missingId;
      }

      id = R.id.btnCommit;
      TextView btnCommit = (TextView) rootView.findViewById(id);
      if (btnCommit == null) {
        break missingId;
      }

      return new FragmentFillcodeBinding((LinearLayout) rootView, iBack, editFillCode, btnCommit);
    }
    // Reached only through break, and id then holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
