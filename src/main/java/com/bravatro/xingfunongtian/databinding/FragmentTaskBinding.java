/*
 * Binds the fragment_task layout: bind finds two images, a plain View and a RecyclerView by ID in
 * a fixed order, reuses the root as rootLayout, and stops at the first missing view with an
 * exception naming its ID, while inflate creates the tree and routes it through bind.
 */
package com.bravatro.xingfunongtian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bravatro.xingfunongtian.R;

public final class FragmentTaskBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Taken from the constructor's ivLeft argument, which bind looks up under R.id.image_view.
   */
  @NonNull
  public final ImageView leadingImage;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rvItems;

  public FragmentTaskBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLeft,
      @NonNull ImageView ivRight, @NonNull View line, @NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView rvTaskList) {
    this.rootView = rootView;
    this.leadingImage = ivLeft;
    this.ivRight = ivRight;
    this.line = line;
    this.rootLayout = rootLayout;
    this.rvItems = rvTaskList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_view;
      ImageView ivLeft = (ImageView) rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.icon_five;
      ImageView ivRight = (ImageView) rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.top;
      // Looked up as a plain View with no cast, so any view type under R.id.top is accepted; only
      // its absence fails the bind.
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.recycler_view;
      // The cast lets a null result through to the check below, but a non-null view of another
      // type under R.id.recycler_view throws ClassCastException instead of the missing-view
      // exception.
      RecyclerView rvTaskList = (RecyclerView) rootView.findViewById(id);
      if (rvTaskList == null) {
        break missingId;
      }

      return new FragmentTaskBinding((ConstraintLayout) rootView, ivLeft, ivRight, line,
          rootLayout, rvTaskList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
