/*
 * Holds typed references to the views of the profit detail layout, so a fragment can reach them
 * without repeated lookups. inflate builds R.layout.fragment_profit_detail, adds it to a parent if
 * asked, and passes the root to bind. bind looks up each required child by id in a fixed order. It
 * either returns a fully populated instance or throws, naming the first id it could not find.
 * Every field is final and set once, so an instance stays tied to one inflated view tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.base.view.radius.RadiusLinearLayout;
import com.bravatro.xingfunongtian.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Field names do not always match the ids they come from: icon is found under iconOne, ivEmpty
 * under icon, titleText under icon_five and tvEmpty under label_fourteen. Check bind before
 * renaming either side.
 */
public final class FragmentProfitDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RadiusLinearLayout radiusContainer;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * This is the same object as rootView, because bind passes the root itself rather than a
   * looked-up child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Stores the views exactly as given, without checking them; bind is what ensures none is null.
   * Parameter names differ from field names here, for example secondIcon is stored as ivEmpty and
   * statusText as tvEmpty.
   */
  public FragmentProfitDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView secondIcon, @NonNull TextView titleText,
      @NonNull RadiusLinearLayout radiusContainer, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView recyclerView,
      @NonNull View divider, @NonNull TextView amountText, @NonNull TextView dateText,
      @NonNull TextView typeText, @NonNull TextView timeText, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.icon = icon;
    this.ivEmpty = secondIcon;
    this.titleText = titleText;
    this.radiusContainer = radiusContainer;
    this.refreshLayout = refreshLayout;
    this.contentLayout = contentLayout;
    this.rvItems = recyclerView;
    this.divider = divider;
    this.amountText = amountText;
    this.dateText = dateText;
    this.typeText = typeText;
    this.timeText = timeText;
    this.tvEmpty = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfitDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent for layout parameters only, and the view is added by hand
    // below, so both cases return through the same bind call.
    View root = inflater.inflate(R.layout.fragment_profit_detail, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of fragment_profit_detail. It is cast to ConstraintLayout, so a root
   * of another type throws ClassCastException once the first five lookups succeed.
   */
  @NonNull
  public static FragmentProfitDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is then reported.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent only the earliest is reported.
      // For example, if both divider and label_six are missing, the message names divider.
      id = R.id.iconOne;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView secondIcon = (ImageView) rootView.findViewById(id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.icon_five;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.radius_container;
      RadiusLinearLayout radiusContainer = (RadiusLinearLayout) rootView.findViewById(id);
      if (radiusContainer == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // This value is taken from the root directly, so it cannot be missing and needs neither an
      // id nor a null check.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.label_two_2;
      TextView amountText = (TextView) rootView.findViewById(id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.label_four;
      TextView dateText = (TextView) rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.label_five;
      TextView typeText = (TextView) rootView.findViewById(id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.label_six;
      TextView timeText = (TextView) rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.label_fourteen;
      TextView statusText = (TextView) rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      return new FragmentProfitDetailBinding((ConstraintLayout) rootView, icon, secondIcon,
          titleText, radiusContainer, refreshLayout, contentLayout, recyclerView, divider,
          amountText, dateText, typeText, timeText, statusText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
