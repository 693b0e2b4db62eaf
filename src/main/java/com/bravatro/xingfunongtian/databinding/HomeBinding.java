/*
 * Binds the home_fragment layout, a RelativeLayout root holding a FrameLayout, a TabLayout and a
 * separate view; bind casts the root first, then finds the three children by ID and throws naming
 * the first one absent, while inflate creates the tree and passes it to bind.
 */
package com.bravatro.xingfunongtian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravatro.xingfunongtian.R;
import com.google.android.material.tabs.TabLayout;

public final class HomeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final FrameLayout secondFrame;

  /**
   * Filled from the tabLayout argument, looked up under R.id.tab_layout.
   */
  @NonNull
  public final TabLayout homeTab;

  @NonNull
  public final View viewLine;

  public HomeBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout layout,
      @NonNull FrameLayout secondFrame, @NonNull TabLayout tabLayout, @NonNull View viewLine) {
    this.rootView = rootView;
    this.layout = layout;
    this.secondFrame = secondFrame;
    this.homeTab = tabLayout;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    // Cast outside the labeled block and before any lookup, so a root that is not a RelativeLayout
    // throws ClassCastException even if every child is present; layout and rootView end up as the
    // same object.
    RelativeLayout layout = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.homeContainer;
      FrameLayout secondFrame = (FrameLayout) rootView.findViewById(id);
      if (secondFrame == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // rootView is cast again to fit the constructor's RelativeLayout parameter; the cast above
      // has already checked its type.
      return new HomeBinding((RelativeLayout) rootView, layout, secondFrame, tabLayout, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
