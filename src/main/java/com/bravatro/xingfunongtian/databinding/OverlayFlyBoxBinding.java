/*
 * Binds the views of overlay_fly_box: title, icon, animation and reward images, description and
 * remaining-count texts, and two action images. It also binds an ad area whose container gets a
 * nested AdContainerLightBinding. bind checks ten ids in a fixed order, builds the nested binding
 * last and only then the outer one, so a partly found tree never yields an instance. For the ad
 * part, field names and ids differ: adLayout comes from R.id.ad_section and adContainer from
 * R.id.ad_container_view, which matters when renaming either.
 */
package com.bravatro.xingfunongtian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravatro.xingfunongtian.R;

/**
 * Holds the views of R.layout.overlay_fly_box.
 */
public final class OverlayFlyBoxBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivAnim;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final ImageView ivReward;

  @NonNull
  public final TextView tvLeft;

  /**
   * Both action controls are ImageViews, so they show no text and their look comes from images
   * alone.
   */
  @NonNull
  public final ImageView btnConfirm;

  @NonNull
  public final ImageView btnAction;

  @NonNull
  public final RelativeLayout adLayout;

  @NonNull
  public final AdContainerLightBinding adContainer;

  /**
   * Public, and it stores whatever it is given; only bind makes sure the views exist and come from
   * one tree.
   */
  public OverlayFlyBoxBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivTitle, @NonNull ImageView ivIcon, @NonNull ImageView ivAnim, @NonNull TextView tvDesc, @NonNull ImageView ivReward, @NonNull TextView tvLeft, @NonNull ImageView btnConfirm, @NonNull ImageView btnAction, @NonNull RelativeLayout adLayout, @NonNull AdContainerLightBinding adContainer) {
    this.rootView = rootView;
    this.ivTitle = ivTitle;
    this.ivIcon = ivIcon;
    this.ivAnim = ivAnim;
    this.tvDesc = tvDesc;
    this.ivReward = ivReward;
    this.tvLeft = tvLeft;
    this.btnConfirm = btnConfirm;
    this.btnAction = btnAction;
    this.adLayout = adLayout;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayFlyBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching happens below, so bind
    // always gets the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.overlay_fly_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayFlyBoxBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    // Checks run from iv_title to ad_container_view; with iv_reward and tv_left both absent, the
    // message names iv_reward.
    missingId: {
      id = R.id.iv_title;
      ImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_anim;
      ImageView ivAnim = rootView.findViewById(id);
      if (ivAnim == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.iv_reward;
      ImageView ivReward = rootView.findViewById(id);
      if (ivReward == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      ImageView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_action;
      ImageView btnAction = rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.ad_section;
      RelativeLayout adLayout = rootView.findViewById(id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.ad_container_view;
      // Kept as a plain View and handed whole to the nested binding.
      View adContainerView = rootView.findViewById(id);
      if (adContainerView == null) {
        break missingId;
      }
      AdContainerLightBinding adContainer = AdContainerLightBinding.bind(adContainerView);

      // The root is cast to FrameLayout last, so a wrong root type shows up only after every child
      // was found.
      return new OverlayFlyBoxBinding((FrameLayout) rootView, ivTitle, ivIcon, ivAnim, tvDesc, ivReward, tvLeft, btnConfirm, btnAction, adLayout, adContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
