/*
 * Gives typed access to the views of the fragment_setting layout: inflate builds the tree,
 * optionally adds it to a parent, and passes it to bind, which finds each required child by ID and
 * hands them all to the constructor. The first lookup that returns null aborts bind with an
 * exception naming that ID, so bind never returns a binding with a missing view.
 */
package com.bravatro.xingfunongtian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.base.view.radius.RadiusTextView;
import com.android.base.view.radius.RadiusView;
import com.bravatro.xingfunongtian.R;

public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Set from the constructor's btnLogout argument, which bind finds under R.id.radius_text_view.
   */
  @NonNull
  public final RadiusTextView radiusTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RadiusView llAgreement;

  /**
   * When built by bind, this is the same object as rootView, obtained by casting the root rather
   * than by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textSix;

  /**
   * Receives the textSeven argument, found under R.id.text_seven.
   */
  @NonNull
  public final TextView tvQQGroup;

  @NonNull
  public final TextView textEight;

  @NonNull
  public final TextView textNine;

  @NonNull
  public final TextView textTen;

  public FragmentSettingBinding(@NonNull ConstraintLayout rootView, @NonNull RadiusTextView btnLogout,
      @NonNull ImageView ivAgreement, @NonNull RadiusView llAgreement,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView textOne, @NonNull TextView textTwo,
      @NonNull TextView textThree, @NonNull TextView textFour, @NonNull TextView textFive,
      @NonNull TextView textSix, @NonNull TextView textSeven, @NonNull TextView textEight,
      @NonNull TextView textNine, @NonNull TextView textTen) {
    this.rootView = rootView;
    this.radiusTextView = btnLogout;
    this.imageView = ivAgreement;
    this.llAgreement = llAgreement;
    this.rootLayout = rootLayout;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.tvQQGroup = textSeven;
    this.textEight = textEight;
    this.textNine = textNine;
    this.textTen = textTen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params from parent
    // without adding the view; attaching happens next only when asked, so parent must be non-null
    // whenever attachToParent is true or addView throws.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Each step sets this before calling findViewById, so after a break it still names the view
    // that was not found.
    int id;
    // A break out of this labeled block skips the constructor call and falls through to the
    // exception. Example: if R.id.text_two returns null, id equals R.id.text_two and the message
    // ends with that ID's resource name.
    missingId: {
      id = R.id.radius_text_view;
      RadiusTextView btnLogout = (RadiusTextView) rootView.findViewById(id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView ivAgreement = (ImageView) rootView.findViewById(id);
      if (ivAgreement == null) {
        break missingId;
      }

      id = R.id.top;
      RadiusView llAgreement = (RadiusView) rootView.findViewById(id);
      if (llAgreement == null) {
        break missingId;
      }

      // No lookup here: a root that is not a ConstraintLayout throws ClassCastException at this
      // cast instead of the missing-view exception.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.text_one;
      TextView textOne = (TextView) rootView.findViewById(id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.text_two;
      TextView textTwo = (TextView) rootView.findViewById(id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.text_three;
      TextView textThree = (TextView) rootView.findViewById(id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.text_four;
      TextView textFour = (TextView) rootView.findViewById(id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.text_five;
      TextView textFive = (TextView) rootView.findViewById(id);
      if (textFive == null) {
        break missingId;
      }

      id = R.id.text_six;
      TextView textSix = (TextView) rootView.findViewById(id);
      if (textSix == null) {
        break missingId;
      }

      id = R.id.text_seven;
      TextView textSeven = (TextView) rootView.findViewById(id);
      if (textSeven == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView textEight = (TextView) rootView.findViewById(id);
      if (textEight == null) {
        break missingId;
      }

      id = R.id.text_nine;
      TextView textNine = (TextView) rootView.findViewById(id);
      if (textNine == null) {
        break missingId;
      }

      id = R.id.text_ten;
      TextView textTen = (TextView) rootView.findViewById(id);
      if (textTen == null) {
        break missingId;
      }

      return new FragmentSettingBinding((ConstraintLayout) rootView, btnLogout, ivAgreement,
          llAgreement, rootLayout, textOne, textTwo, textThree, textFour, textFive, textSix,
          textSeven, textEight, textNine, textTen);
    }
    // getResourceName turns the integer ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
