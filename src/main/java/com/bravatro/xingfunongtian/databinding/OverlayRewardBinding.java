/*
 * Wraps the overlay_reward layout in typed view references: inflate builds the tree from that
 * layout and passes its root to bind, which finds each required child by id and hands them to the
 * constructor as final public fields. The root must be a ScrollView, and that one object is stored
 * as both rootView and scrollView. A missing required id makes bind throw instead of returning, so
 * a caller never holds a partly filled binding.
 */
package com.bravatro.xingfunongtian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravatro.xingfunongtian.R;

public final class OverlayRewardBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final AdContainerLightBinding adContainer;

  @NonNull
  public final Space liquid;

  @NonNull
  public final ImageView ivAnim;

  @NonNull
  public final ImageView ivReward;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnAction;

  @NonNull
  public final ImageView top;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvDesc;

  /**
   * Views are stored by argument position: lt goes to ivAnim, lb to ivReward, rt to btnClose, rb
   * to btnAction and sign to tvDesc, so the parameter order must match the call in bind.
   */
  public OverlayRewardBinding(@NonNull ScrollView rootView, @NonNull AdContainerLightBinding adContainer,
      @NonNull Space liquid, @NonNull ImageView lt, @NonNull ImageView lb, @NonNull ImageView rt,
      @NonNull ImageView rb, @NonNull ImageView top, @NonNull RelativeLayout rewardLayout,
      @NonNull ScrollView scrollView, @NonNull TextView sign) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.liquid = liquid;
    this.ivAnim = lt;
    this.ivReward = lb;
    this.btnClose = rt;
    this.btnAction = rb;
    this.top = top;
    this.layout = rewardLayout;
    this.scrollView = scrollView;
    this.tvDesc = sign;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params while keeping
    // root as the inflated ScrollView that bind requires; with attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.overlay_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayRewardBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.ad_container_view;
      View adContainerView = rootView.findViewById(id);
      if (adContainerView == null) {
        break missingId;
      }
      AdContainerLightBinding adContainer = AdContainerLightBinding.bind(adContainerView);

      id = R.id.liquid;
      Space liquid = rootView.findViewById(id);
      if (liquid == null) {
        break missingId;
      }

      id = R.id.lt_2;
      ImageView lt = rootView.findViewById(id);
      if (lt == null) {
        break missingId;
      }

      id = R.id.lb;
      ImageView lb = rootView.findViewById(id);
      if (lb == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView rt = rootView.findViewById(id);
      if (rt == null) {
        break missingId;
      }

      id = R.id.rb;
      ImageView rb = rootView.findViewById(id);
      if (rb == null) {
        break missingId;
      }

      id = R.id.top;
      ImageView top = rootView.findViewById(id);
      if (top == null) {
        break missingId;
      }

      id = R.id.reward_layout;
      RelativeLayout rewardLayout = rootView.findViewById(id);
      if (rewardLayout == null) {
        break missingId;
      }

      // The root itself is reused with no lookup; the cast fails with ClassCastException when the
      // root is not a ScrollView, but only after every lookup above has passed.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.tv_info;
      TextView sign = rootView.findViewById(id);
      if (sign == null) {
        break missingId;
      }

      return new OverlayRewardBinding((ScrollView) rootView, adContainer, liquid, lt, lb, rt, rb, top,
          rewardLayout, scrollView, sign);
    }
    // id still holds the value set just before the failing lookup, so the message names that view,
    // for example the id/liquid entry when the Space is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
