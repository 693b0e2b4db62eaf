/*
 * Binds the views of overlay_fault: a description text, an icon, an animation image, a repair
 * image, a close image and an ad area. bind finds each of them by id in turn. It then wraps the ad
 * container view in its own AdContainerLightBinding, so callers reach that part through layoutAd.
 * inflate creates the FrameLayout tree and delegates to bind, and a missing required id ends in a
 * NullPointerException that names it.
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
 * Holds the views of R.layout.overlay_fault.
 */
public final class OverlayFaultBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivAnim;

  @NonNull
  public final ImageView btnRepair;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout rlAd;

  /**
   * A nested binding rather than a plain view. It is built from the view found under
   * R.id.layout_ad, and only after every other lookup has succeeded.
   */
  @NonNull
  public final AdContainerLightBinding layoutAd;

  public OverlayFaultBinding(@NonNull FrameLayout rootView, @NonNull TextView tvDesc, @NonNull ImageView ivIcon, @NonNull ImageView ivAnim, @NonNull ImageView btnRepair, @NonNull ImageView ivClose, @NonNull RelativeLayout rlAd, @NonNull AdContainerLightBinding layoutAd) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.ivIcon = ivIcon;
    this.ivAnim = ivAnim;
    this.btnRepair = btnRepair;
    this.ivClose = ivClose;
    this.rlAd = rlAd;
    this.layoutAd = layoutAd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayFaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.overlay_fault, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayFaultBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.tv_desc;
      // Here findViewById is generic, so the assignment casts the result to TextView; a view of
      // another type throws ClassCastException instead of the error below.
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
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

      id = R.id.btn_repair;
      ImageView btnRepair = rootView.findViewById(id);
      if (btnRepair == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rl_ad;
      RelativeLayout rlAd = rootView.findViewById(id);
      if (rlAd == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      // Fetched as a plain View, because only the nested binding needs its contents.
      View layoutAdView = rootView.findViewById(id);
      if (layoutAdView == null) {
        break missingId;
      }
      // Runs only once every required view of this layout has been found, so it never sees a
      // partial tree.
      AdContainerLightBinding layoutAd = AdContainerLightBinding.bind(layoutAdView);

      return new OverlayFaultBinding((FrameLayout) rootView, tvDesc, ivIcon, ivAnim, btnRepair, ivClose, rlAd, layoutAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
