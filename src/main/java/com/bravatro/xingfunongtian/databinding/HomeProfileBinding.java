/*
 * Binds the home_profile layout, whose ScrollView root holds a nested ad container, a RadiusView
 * panel, text views, images, a RadiusFrameLayout, a ProgressBar and a RadiusTextView. bind
 * resolves them by ID in a fixed order, wraps the ad container view in its own
 * AdContainerNormalBinding before continuing, and throws naming the first ID that finds no view;
 * inflate builds the tree and forwards it to bind. Every field is a final reference into the tree
 * returned by getRoot.
 */
package com.bravatro.xingfunongtian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.base.view.RadiusImageView;
import com.android.base.view.radius.RadiusFrameLayout;
import com.android.base.view.radius.RadiusTextView;
import com.android.base.view.radius.RadiusView;
import com.bravatro.xingfunongtian.R;

public final class HomeProfileBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  /**
   * A child binding rather than a view, created during bind from the view found under
   * R.id.ad_container_view.
   */
  @NonNull
  public final AdContainerNormalBinding adContainer;

  @NonNull
  public final RadiusView balancePanelView;

  @NonNull
  public final ScrollView rootLayout;

  /**
   * Comes from the tvFeedbackRecord argument; several fields here are stored under names other
   * than their constructor parameters, such as pbLoading from userLevelProgress and thirdText from
   * userYcbNum, so read the assignment list before renaming.
   */
  @NonNull
  public final TextView itemFillCode;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final RadiusTextView actionButton;

  @NonNull
  public final RadiusImageView avatarImage;

  @NonNull
  public final ImageView trailingIcon;

  @NonNull
  public final ImageView leadingIcon;

  @NonNull
  public final RadiusFrameLayout panelAd;

  @NonNull
  public final RadiusView userLevelBg;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView userYcbToRmb;

  /**
   * Sixteen positional parameters; bind passes them in the same order, so adding a view means
   * updating the parameter list, the assignments and the call in bind together.
   */
  public HomeProfileBinding(@NonNull ScrollView rootView,
      @NonNull AdContainerNormalBinding adContainerNormal,
      @NonNull RadiusView balancePanelView, @NonNull ScrollView rootLayout,
      @NonNull TextView tvFeedbackRecord, @NonNull TextView tvGoWithdraw,
      @NonNull RadiusTextView tvLogin, @NonNull RadiusImageView userAvatar,
      @NonNull ImageView userAvatarBg, @NonNull ImageView userAvatarFrame,
      @NonNull RadiusFrameLayout userLevel, @NonNull RadiusView userLevelBg,
      @NonNull ProgressBar userLevelProgress, @NonNull TextView userName,
      @NonNull TextView userYcbNum, @NonNull TextView userYcbToRmb) {
    this.rootView = rootView;
    this.adContainer = adContainerNormal;
    this.balancePanelView = balancePanelView;
    this.rootLayout = rootLayout;
    this.itemFillCode = tvFeedbackRecord;
    this.secondText = tvGoWithdraw;
    this.actionButton = tvLogin;
    this.avatarImage = userAvatar;
    this.trailingIcon = userAvatarBg;
    this.leadingIcon = userAvatarFrame;
    this.panelAd = userLevel;
    this.userLevelBg = userLevelBg;
    this.pbLoading = userLevelProgress;
    this.tvNickName = userName;
    this.thirdText = userYcbNum;
    this.userYcbToRmb = userYcbToRmb;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_container_view;
      // Fetched as a plain View, since here it is only null-checked and then passed to the nested
      // binding's bind.
      View adContainerNormal = rootView.findViewById(id);
      if (adContainerNormal == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so whatever AdContainerNormalBinding.bind does with
      // this view happens even if a later ID is missing and this method ends up throwing.
      AdContainerNormalBinding binding_adContainerNormal = AdContainerNormalBinding.bind(adContainerNormal);

      id = R.id.balance_panel_view;
      RadiusView balancePanelView = (RadiusView) rootView.findViewById(id);
      if (balancePanelView == null) {
        break missingId;
      }

      // No lookup: the root is cast to ScrollView and reused as rootLayout, the same object as
      // rootView.
      ScrollView rootLayout = (ScrollView) rootView;

      id = R.id.item_fill_code;
      TextView tvFeedbackRecord = (TextView) rootView.findViewById(id);
      if (tvFeedbackRecord == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView tvGoWithdraw = (TextView) rootView.findViewById(id);
      if (tvGoWithdraw == null) {
        break missingId;
      }

      id = R.id.action_button;
      RadiusTextView tvLogin = (RadiusTextView) rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      RadiusImageView userAvatar = (RadiusImageView) rootView.findViewById(id);
      if (userAvatar == null) {
        break missingId;
      }

      // R.id.iconOne is also looked up by FragmentUnregisteredBinding; findViewById searches only
      // this rootView's tree, so sharing the constant across layouts causes no clash.
      id = R.id.iconOne;
      ImageView userAvatarBg = (ImageView) rootView.findViewById(id);
      if (userAvatarBg == null) {
        break missingId;
      }

      id = R.id.leading_icon;
      ImageView userAvatarFrame = (ImageView) rootView.findViewById(id);
      if (userAvatarFrame == null) {
        break missingId;
      }

      id = R.id.reward_layout;
      RadiusFrameLayout userLevel = (RadiusFrameLayout) rootView.findViewById(id);
      if (userLevel == null) {
        break missingId;
      }

      id = R.id.user_level_bg;
      RadiusView userLevelBg = (RadiusView) rootView.findViewById(id);
      if (userLevelBg == null) {
        break missingId;
      }

      id = R.id.user_level_progress;
      ProgressBar userLevelProgress = (ProgressBar) rootView.findViewById(id);
      if (userLevelProgress == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView userName = (TextView) rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_ycb_num;
      TextView userYcbNum = (TextView) rootView.findViewById(id);
      if (userYcbNum == null) {
        break missingId;
      }

      // Last lookup; if it fails, id holds R.id.label_text and the message names that resource
      // even though every earlier view was found.
      id = R.id.label_text;
      TextView userYcbToRmb = (TextView) rootView.findViewById(id);
      if (userYcbToRmb == null) {
        break missingId;
      }

      return new HomeProfileBinding((ScrollView) rootView, binding_adContainerNormal, balancePanelView,
          rootLayout, tvFeedbackRecord, tvGoWithdraw, tvLogin, userAvatar, userAvatarBg,
          userAvatarFrame, userLevel, userLevelBg, userLevelProgress, userName, userYcbNum,
          userYcbToRmb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
