package com.bravatro.xingfunongtian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravatro.xingfunongtian.R;

/**
 * The ad container of an included layout: the root itself, which the ads are rendered into. rootView
 * and nativeAdContainer are the same object.
 */
public final class AdContainerNormalBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout nativeAdContainer;

  public AdContainerNormalBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout nativeAdContainer) {
    this.rootView = rootView;
    this.nativeAdContainer = nativeAdContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdContainerNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ad_container_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdContainerNormalBinding bind(@NonNull View rootView) {
    // The include gives the root its own id, so the container is the root and is cast directly.
    FrameLayout nativeAdContainer = (FrameLayout) rootView;
    return new AdContainerNormalBinding((FrameLayout) rootView, nativeAdContainer);
  }
}
