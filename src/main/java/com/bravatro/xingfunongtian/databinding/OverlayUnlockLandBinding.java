/*
 * Wraps the overlay_unlock_land layout: inflate builds the tree and bind looks up ten required
 * views by id, passes the ad container view to AdContainerLightBinding.bind, and hands everything
 * with the root to the constructor. The content view is held as a plain View, so any widget type
 * with that id satisfies it. As in the other overlay bindings, the ScrollView root doubles as
 * scrollView, and the first missing id aborts bind with an exception.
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

public final class OverlayUnlockLandBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final AdContainerLightBinding adContainer;

  @NonNull
  public final View content;

  @NonNull
  public final Space liquid;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView rb;

  @NonNull
  public final ImageView top;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView sign;

  /**
   * Position decides each field: lt becomes imageOne, lb imageTwo and rt imageThree, rewardLayout
   * becomes layout, and rb, top and sign keep their names.
   */
  public OverlayUnlockLandBinding(@NonNull ScrollView rootView, @NonNull AdContainerLightBinding adContainer,
      @NonNull View content, @NonNull Space liquid, @NonNull ImageView lt, @NonNull ImageView lb,
      @NonNull ImageView rt, @NonNull ImageView rb, @NonNull ImageView top,
      @NonNull RelativeLayout rewardLayout, @NonNull ScrollView scrollView, @NonNull TextView sign) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.content = content;
    this.liquid = liquid;
    this.imageOne = lt;
    this.imageTwo = lb;
    this.imageThree = rt;
    this.rb = rb;
    this.top = top;
    this.layout = rewardLayout;
    this.scrollView = scrollView;
    this.sign = sign;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayUnlockLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation so root is always the inflated ScrollView passed
    // to bind; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.overlay_unlock_land, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayUnlockLandBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.ad_container_view;
      View adContainerView = rootView.findViewById(id);
      if (adContainerView == null) {
        break missingId;
      }
      AdContainerLightBinding adContainer = AdContainerLightBinding.bind(adContainerView);

      id = R.id.content;
      // Typed as View, this lookup only checks presence; no cast can fail here.
      View content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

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

      // The root is cast and reused as scrollView; a non-ScrollView root throws ClassCastException
      // here, after the lookups above succeed.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.tv_info;
      TextView sign = rootView.findViewById(id);
      if (sign == null) {
        break missingId;
      }

      return new OverlayUnlockLandBinding((ScrollView) rootView, adContainer, content, liquid, lt, lb, rt,
          rb, top, rewardLayout, scrollView, sign);
    }
    // The message names the id of the first missing view, such as the content entry when only that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
