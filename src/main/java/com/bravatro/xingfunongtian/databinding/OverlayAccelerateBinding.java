/*
 * Binds the overlay_accelerate layout: bind looks up a nested ad container, a content view, a
 * Space, five ImageViews, a RelativeLayout and two text views by ID, turning the ad container view
 * into an AdContainerLightBinding and reusing the ScrollView root as rootLayout. Any lookup that
 * returns null ends bind with an exception carrying that ID's resource name; inflate builds the
 * tree and passes it through bind.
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

public final class OverlayAccelerateBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final AdContainerLightBinding adContainer;

  @NonNull
  public final View content;

  @NonNull
  public final Space emptyPlaceItem;

  /**
   * The five image fields take ivCircle1 through ivCircle5 in order, which bind finds under
   * R.id.lt_2, R.id.lb, R.id.image_view, R.id.rb and R.id.top.
   */
  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final ImageView fifthImage;

  @NonNull
  public final RelativeLayout overlayLayout;

  @NonNull
  public final ScrollView rootLayout;

  /**
   * Holds tvInfo, found under R.id.tv_info, while tvDesc below holds tvTitle from R.id.tv_title;
   * keep this pairing in mind when editing either text.
   */
  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView tvDesc;

  /**
   * Thirteen positional parameters, each stored into the field at the same position.
   */
  public OverlayAccelerateBinding(@NonNull ScrollView rootView,
      @NonNull AdContainerLightBinding adContainerLight, @NonNull View content,
      @NonNull Space emptyPlaceItem, @NonNull ImageView ivCircle1, @NonNull ImageView ivCircle2,
      @NonNull ImageView ivCircle3, @NonNull ImageView ivCircle4, @NonNull ImageView ivCircle5,
      @NonNull RelativeLayout overlayView, @NonNull ScrollView rootLayout, @NonNull TextView tvInfo,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adContainer = adContainerLight;
    this.content = content;
    this.emptyPlaceItem = emptyPlaceItem;
    this.firstImage = ivCircle1;
    this.secondImage = ivCircle2;
    this.thirdImage = ivCircle3;
    this.fourthImage = ivCircle4;
    this.fifthImage = ivCircle5;
    this.overlayLayout = overlayView;
    this.rootLayout = rootLayout;
    this.subtitleText = tvInfo;
    this.tvDesc = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayAccelerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.overlay_accelerate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayAccelerateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_container_view;
      View adContainerLight = rootView.findViewById(id);
      if (adContainerLight == null) {
        break missingId;
      }
      AdContainerLightBinding binding_adContainerLight = AdContainerLightBinding.bind(adContainerLight);

      id = R.id.content;
      View content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.liquid;
      // Cast to Space: a view of another type under R.id.liquid throws ClassCastException, while
      // an absent one yields null and is caught below.
      Space emptyPlaceItem = (Space) rootView.findViewById(id);
      if (emptyPlaceItem == null) {
        break missingId;
      }

      id = R.id.lt_2;
      ImageView ivCircle1 = (ImageView) rootView.findViewById(id);
      if (ivCircle1 == null) {
        break missingId;
      }

      id = R.id.lb;
      ImageView ivCircle2 = (ImageView) rootView.findViewById(id);
      if (ivCircle2 == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView ivCircle3 = (ImageView) rootView.findViewById(id);
      if (ivCircle3 == null) {
        break missingId;
      }

      id = R.id.rb;
      ImageView ivCircle4 = (ImageView) rootView.findViewById(id);
      if (ivCircle4 == null) {
        break missingId;
      }

      id = R.id.top;
      // R.id.top resolves here to an ImageView, whereas FragmentSettingBinding reads the same
      // constant as a RadiusView; each lookup sees only its own layout's tree, so the cast must
      // match this layout.
      ImageView ivCircle5 = (ImageView) rootView.findViewById(id);
      if (ivCircle5 == null) {
        break missingId;
      }

      id = R.id.reward_layout;
      RelativeLayout overlayView = (RelativeLayout) rootView.findViewById(id);
      if (overlayView == null) {
        break missingId;
      }

      // Reached only once every earlier lookup has succeeded; a missing earlier view breaks out
      // before this cast runs.
      ScrollView rootLayout = (ScrollView) rootView;

      id = R.id.tv_info;
      TextView tvInfo = (TextView) rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new OverlayAccelerateBinding((ScrollView) rootView, binding_adContainerLight, content,
          emptyPlaceItem, ivCircle1, ivCircle2, ivCircle3, ivCircle4, ivCircle5, overlayView,
          rootLayout, tvInfo, tvTitle);
    }
    // Example: a layout lacking R.id.tv_title passes every earlier check, id is left at
    // R.id.tv_title, and the message is the fixed prefix followed by that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
