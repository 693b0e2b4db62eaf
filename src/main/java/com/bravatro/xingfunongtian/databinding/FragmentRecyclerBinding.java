/*
 * Binds the views of a refreshable list layout whose root is a SmartRefreshLayout holding a
 * RecyclerView and an empty-state icon and text. inflate builds R.layout.fragment_recycler and
 * defers to bind. bind finds three children by id and either returns the binding or throws with
 * the missing id's name.
 */
package com.bravatro.xingfunongtian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bravatro.xingfunongtian.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentRecyclerBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final ImageView ivEmpty;

  /**
   * This is the same object as rootView, because bind reuses the root instead of looking up a
   * child.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final TextView tvEmpty;

  /**
   * ivEmpty is filled from the icon parameter and tvEmpty from emptyText; the fields are set once
   * and never checked here.
   */
  public FragmentRecyclerBinding(@NonNull SmartRefreshLayout rootView, @NonNull ImageView icon,
      @NonNull SmartRefreshLayout rootRefresh, @NonNull RecyclerView recyclerView,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.ivEmpty = icon;
    this.refreshLayout = rootRefresh;
    this.rvItems = recyclerView;
    this.tvEmpty = emptyText;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only shapes layout parameters; a non-null parent is
    // required if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a SmartRefreshLayout; otherwise the cast below throws ClassCastException once
   * the icon lookup succeeds.
   */
  @NonNull
  public static FragmentRecyclerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is then reported.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // The root itself stands in for refreshLayout, so no id or null check applies.
      SmartRefreshLayout rootRefresh = (SmartRefreshLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The empty-state text is bound to the id label_fourteen.
      id = R.id.label_fourteen;
      TextView emptyText = (TextView) rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      return new FragmentRecyclerBinding((SmartRefreshLayout) rootView, icon, rootRefresh,
          recyclerView, emptyText);
    }
    // Reached only through a break, with id naming the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
