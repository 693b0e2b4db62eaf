/*
 * Binds the views of overlay_privacy_agreement under a LinearLayout root: an agree control built
 * as a FrameLayout, a disagree text, and texts for agree, agreement and content. Unlike the other
 * bindings here, its constructor and root field are private. Instances therefore come only from
 * bind or inflate, and the root is reachable only through getRoot. bind checks the five ids in
 * order and throws with the first missing one.
 */
package com.bravatro.xingfunongtian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravatro.xingfunongtian.R;

public final class OverlayPrivacyAgreementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as FrameLayout, so the layout must declare a FrameLayout or a subclass under btn_agree
   * for the cast in bind to succeed.
   */
  @NonNull
  public final FrameLayout btnAgree;

  @NonNull
  public final TextView btnDisagree;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvContent;

  /**
   * Private, so every instance comes from bind, which returns only once all five views were found.
   */
  private OverlayPrivacyAgreementBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout btnAgree,
      @NonNull TextView btnDisagree, @NonNull TextView tvAgree, @NonNull TextView tvAgreement,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnDisagree = btnDisagree;
    this.tvAgree = tvAgree;
    this.tvAgreement = tvAgreement;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.overlay_privacy_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayPrivacyAgreementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_agree;
      FrameLayout btnAgree = (FrameLayout) rootView.findViewById(id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_disagree;
      TextView btnDisagree = (TextView) rootView.findViewById(id);
      if (btnDisagree == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = (TextView) rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = (TextView) rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      return new OverlayPrivacyAgreementBinding((LinearLayout) rootView, btnAgree, btnDisagree,
          tvAgree, tvAgreement, tvContent);
    }
    // Reached after a break, and id names the first of btn_agree, btn_disagree, tv_agree,
    // tv_agreement and tv_content that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
