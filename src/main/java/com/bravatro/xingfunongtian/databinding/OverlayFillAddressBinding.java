/*
 * Binds an address form overlay under a FrameLayout root. It holds six EditText fields for
 * receiver, phone, province, city, counties and address, a confirm control and a close image. bind
 * resolves them in that order and stops at the first one absent, while inflate only builds the
 * tree and calls bind. Reading and checking the typed text is left to the code that uses the
 * binding. bind returns only once each field was found with its declared type.
 */
package com.bravatro.xingfunongtian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravatro.xingfunongtian.R;

/**
 * Holds the views of R.layout.overlay_fill_address.
 */
public final class OverlayFillAddressBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EditText etReceiver;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etProvince;

  @NonNull
  public final EditText etCity;

  @NonNull
  public final EditText etCounties;

  @NonNull
  public final EditText etAddress;

  /**
   * A TextView, not an EditText, so the layout can style it as a button; its click handling is
   * wired by the caller.
   */
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView ivClose;

  /**
   * Public, so callers can also build a binding from views they found themselves, and bind's
   * checks are then skipped.
   */
  public OverlayFillAddressBinding(@NonNull FrameLayout rootView, @NonNull EditText etReceiver, @NonNull EditText etPhone, @NonNull EditText etProvince, @NonNull EditText etCity, @NonNull EditText etCounties, @NonNull EditText etAddress, @NonNull TextView btnConfirm, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.etReceiver = etReceiver;
    this.etPhone = etPhone;
    this.etProvince = etProvince;
    this.etCity = etCity;
    this.etCounties = etCounties;
    this.etAddress = etAddress;
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayFillAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView. With false, the parent may be null,
    // and the root then gets no layout params from a parent.
    View root = inflater.inflate(R.layout.overlay_fill_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayFillAddressBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.et_receiver;
      EditText etReceiver = rootView.findViewById(id);
      if (etReceiver == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_province;
      EditText etProvince = rootView.findViewById(id);
      if (etProvince == null) {
        break missingId;
      }

      id = R.id.et_city;
      EditText etCity = rootView.findViewById(id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.et_counties;
      EditText etCounties = rootView.findViewById(id);
      if (etCounties == null) {
        break missingId;
      }

      id = R.id.et_address;
      EditText etAddress = rootView.findViewById(id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      // R.id.iv_close is also looked up by OverlayFaultBinding. The search covers only this root's
      // subtree, so the two layouts don't clash.
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      return new OverlayFillAddressBinding((FrameLayout) rootView, etReceiver, etPhone, etProvince, etCity, etCounties, etAddress, btnConfirm, ivClose);
    }
    // A miss in the middle, such as et_city, names that field even though et_counties and the
    // later ids were never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
