/*
 * Holds typed references to the root and five child views of the fragment_about layout. inflate
 * builds the view tree, attaches it only on request, then hands it to bind. bind looks up each
 * required child by id and throws at the first one that is absent. Callers read the public final
 * fields, and getRoot returns the LinearLayout at the top of the tree.
 */
package com.bravatro.xingfunongtian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bravatro.xingfunongtian.R;

/**
 * Binding for fragment_about: back, version, the agreement and privacy links and the copyright.
 */
public final class FragmentAboutBinding implements ViewBinding {
  /**
   * The layout's top view. bind casts whatever view it was given to LinearLayout, so a root of
   * another type fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iBack;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvCopyright;

  public FragmentAboutBinding(@NonNull LinearLayout rootView, @NonNull ImageView iBack,
      @NonNull TextView tvVersion, @NonNull TextView tvAgreement, @NonNull TextView tvPrivacy,
      @NonNull TextView tvCopyright) {
    this.rootView = rootView;
    this.iBack = iBack;
    this.tvVersion = tvVersion;
    this.tvAgreement = tvAgreement;
    this.tvPrivacy = tvPrivacy;
    this.tvCopyright = tvCopyright;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attach is false lets the parent supply layout params for the root's
    // layout_ attributes, and the flag below decides on attaching; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // Lookups run in field order and stop at the first absent id, which this variable then holds;
    // with tvVersion and tvPrivacy both absent, the error names tvVersion only.
    int id;
    missingId: {
      id = R.id.iBack;
      ImageView iBack = (ImageView) rootView.findViewById(id);
      if (iBack == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = (TextView) rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = (TextView) rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = (TextView) rootView.findViewById(id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvCopyright;
      TextView tvCopyright = (TextView) rootView.findViewById(id);
      if (tvCopyright == null) {
        break missingId;
      }

      return new FragmentAboutBinding((LinearLayout) rootView, iBack, tvVersion, tvAgreement,
          tvPrivacy, tvCopyright);
    }
    // getResourceName turns the int id into its package:type/name form, such as
    // com.bravatro.xingfunongtian:id/iBack, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
