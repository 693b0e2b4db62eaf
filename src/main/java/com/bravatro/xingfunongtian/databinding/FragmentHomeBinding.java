/*
 * Holds typed references to the views of the fragment_home layout, so callers can reach them
 * without repeated lookups. The static inflate method creates the layout and hands its root to
 * bind. bind looks up each required child by id in a fixed order and, once all are found, passes
 * them to the constructor, which stores each in a final field. Binding is all-or-nothing: the
 * first id that cannot be found stops the lookups and raises a NullPointerException naming that
 * id, so bind never returns a partly filled instance. The root given to bind must be a
 * ConstraintLayout.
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

import com.android.base.view.RadiusImageView;
import com.bravatro.xingfunongtian.R;

/**
 * Instances do not change after construction: every field is final and set once by the
 * constructor. getRoot hands back the same ConstraintLayout that bind cast from its argument.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Root of the bound layout. bind passes this same object again as contentLayout, so both fields
   * point at one ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView fourthImage;

  /**
   * Typed only as View, so a caller needs a cast to use any subclass method. bind fills it from
   * the first_view id.
   */
  @NonNull
  public final View goldHolder;

  @NonNull
  public final ImageView iconGold;

  @NonNull
  public final ImageView iconGoldAnimate1;

  @NonNull
  public final ImageView iconGoldAnimate2;

  @NonNull
  public final ImageView iconGoldAnimate3;

  @NonNull
  public final ImageView iconGoldAnimate4;

  @NonNull
  public final ImageView iconGoldAnimate5;

  /**
   * Typed as RadiusImageView rather than ImageView. The view found under avatar_image must be that
   * class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RadiusImageView avatarImage;

  @NonNull
  public final ImageView eleventhImage;

  @NonNull
  public final ImageView ivGame;

  @NonNull
  public final ImageView thirteenthImage;

  @NonNull
  public final ImageView ivInviteWithdraw;

  @NonNull
  public final ImageView ivLucky;

  @NonNull
  public final ImageView ivPunch;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final ImageView eighteenthImage;

  @NonNull
  public final ImageView ivWithdraw;

  /**
   * Declared as View, not TextView, because it receives the secondView argument, which bind looks
   * up as a plain View.
   */
  @NonNull
  public final View labelPunch;

  @NonNull
  public final TextView labelRank;

  @NonNull
  public final TextView labelWithdraw;

  @NonNull
  public final View thirdView;

  /**
   * Same object as rootView, not a separate child. bind performs no lookup for it.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView tvBankGold;

  @NonNull
  public final TextView tvBubble1;

  @NonNull
  public final TextView tvBubble2;

  @NonNull
  public final TextView tvBubble3;

  @NonNull
  public final TextView tvBubble4;

  @NonNull
  public final TextView tvCapacity;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvPunch;

  @NonNull
  public final ImageView twentiethImage;

  @NonNull
  public final ImageView twentyFirstImage;

  /**
   * Takes views in the order bind finds them and stores several under other field names; for
   * example, firstView becomes goldHolder and labelThree becomes tvBankGold. Many parameters share
   * a type, so a reordered argument list would still compile but attach views to the wrong fields.
   * The argument order in bind must therefore match this signature exactly.
   */
  public FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
      @NonNull ImageView fourthImage, @NonNull View firstView, @NonNull ImageView fifthImage,
      @NonNull ImageView sixthImage, @NonNull ImageView seventhImage,
      @NonNull ImageView eighthImage, @NonNull ImageView ninthImage,
      @NonNull ImageView tenthImage, @NonNull RadiusImageView radiusImage,
      @NonNull ImageView eleventhImage, @NonNull ImageView twelfthImage,
      @NonNull ImageView thirteenthImage, @NonNull ImageView fourteenthImage,
      @NonNull ImageView fifteenthImage, @NonNull ImageView sixteenthImage,
      @NonNull ImageView seventeenthImage, @NonNull ImageView eighteenthImage,
      @NonNull ImageView nineteenthImage, @NonNull View secondView, @NonNull TextView labelOne,
      @NonNull TextView labelTwo, @NonNull View thirdView, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView labelThree, @NonNull TextView labelFour, @NonNull TextView labelFive,
      @NonNull TextView labelSix, @NonNull TextView labelSeven, @NonNull TextView labelEight,
      @NonNull TextView labelNine, @NonNull TextView labelTen,
      @NonNull ImageView twentiethImage, @NonNull ImageView twentyFirstImage) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    // From here on, most parameters named by position are stored under the field names callers
    // use, such as fifthImage into iconGold and sixthImage through tenthImage into
    // iconGoldAnimate1 through iconGoldAnimate5.
    this.goldHolder = firstView;
    this.iconGold = fifthImage;
    this.iconGoldAnimate1 = sixthImage;
    this.iconGoldAnimate2 = seventhImage;
    this.iconGoldAnimate3 = eighthImage;
    this.iconGoldAnimate4 = ninthImage;
    this.iconGoldAnimate5 = tenthImage;
    this.avatarImage = radiusImage;
    this.eleventhImage = eleventhImage;
    this.ivGame = twelfthImage;
    this.thirteenthImage = thirteenthImage;
    this.ivInviteWithdraw = fourteenthImage;
    this.ivLucky = fifteenthImage;
    this.ivPunch = sixteenthImage;
    this.ivRank = seventeenthImage;
    this.eighteenthImage = eighteenthImage;
    this.ivWithdraw = nineteenthImage;
    this.labelPunch = secondView;
    this.labelRank = labelOne;
    this.labelWithdraw = labelTwo;
    this.thirdView = thirdView;
    this.contentLayout = rootLayout;
    this.tvBankGold = labelThree;
    this.tvBubble1 = labelFour;
    this.tvBubble2 = labelFive;
    this.tvBubble3 = labelSix;
    this.tvBubble4 = labelSeven;
    this.tvCapacity = labelEight;
    this.tvGold = labelNine;
    this.tvPunch = labelTen;
    this.twentiethImage = twentiethImage;
    this.twentyFirstImage = twentyFirstImage;
  }

  /**
   * Meets the ViewBinding contract by returning the stored root, without any new lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates fragment_home and binds the result, adding it to parent only when attachToParent is
   * true.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets LayoutInflater use parent to build the root's layout params while
    // returning the inflated view itself. Passing true would return parent instead, and bind needs
    // the inflated root.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Attaching by hand after inflation gives the same tree as inflating with attach set, while
    // root still refers to the inflated view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves all 35 child ids under rootView, stopping at the first one that is absent, then
   * builds the binding.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a missing view can be named in the error.
    int id;
    // Labeled block used as an early exit. A failed lookup breaks out of it, skipping the
    // constructor call and reaching the error code below with id still set to the view that was
    // missing. A full success returns from inside the block.
    missingId: {
      id = R.id.first_image;
      // findViewById searches rootView and its descendants. A null result means no view in the
      // tree carries this id.
      ImageView firstImage = rootView.findViewById(id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.second_image;
      ImageView secondImage = rootView.findViewById(id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.third_image;
      ImageView thirdImage = rootView.findViewById(id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.fourth_image;
      ImageView fourthImage = rootView.findViewById(id);
      if (fourthImage == null) {
        break missingId;
      }

      id = R.id.first_view;
      View firstView = rootView.findViewById(id);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.fifth_image;
      ImageView fifthImage = rootView.findViewById(id);
      if (fifthImage == null) {
        break missingId;
      }

      id = R.id.sixth_image;
      ImageView sixthImage = rootView.findViewById(id);
      if (sixthImage == null) {
        break missingId;
      }

      id = R.id.seventh_image;
      ImageView seventhImage = rootView.findViewById(id);
      if (seventhImage == null) {
        break missingId;
      }

      id = R.id.eighth_image;
      ImageView eighthImage = rootView.findViewById(id);
      if (eighthImage == null) {
        break missingId;
      }

      id = R.id.ninth_image;
      ImageView ninthImage = rootView.findViewById(id);
      if (ninthImage == null) {
        break missingId;
      }

      id = R.id.tenth_image;
      ImageView tenthImage = rootView.findViewById(id);
      if (tenthImage == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      // Assigning to a RadiusImageView local inserts a cast, so a view of another class under this
      // id throws ClassCastException instead of breaking out.
      RadiusImageView radiusImage = rootView.findViewById(id);
      if (radiusImage == null) {
        break missingId;
      }

      id = R.id.eleventh_image;
      ImageView eleventhImage = rootView.findViewById(id);
      if (eleventhImage == null) {
        break missingId;
      }

      id = R.id.twelfth_image;
      ImageView twelfthImage = rootView.findViewById(id);
      if (twelfthImage == null) {
        break missingId;
      }

      id = R.id.thirteenth_image;
      ImageView thirteenthImage = rootView.findViewById(id);
      if (thirteenthImage == null) {
        break missingId;
      }

      id = R.id.iv_invite_withdraw;
      ImageView fourteenthImage = rootView.findViewById(id);
      if (fourteenthImage == null) {
        break missingId;
      }

      id = R.id.fifteenth_image;
      ImageView fifteenthImage = rootView.findViewById(id);
      if (fifteenthImage == null) {
        break missingId;
      }

      id = R.id.iv_punch;
      ImageView sixteenthImage = rootView.findViewById(id);
      if (sixteenthImage == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      ImageView seventeenthImage = rootView.findViewById(id);
      if (seventeenthImage == null) {
        break missingId;
      }

      id = R.id.eighteenth_image;
      ImageView eighteenthImage = rootView.findViewById(id);
      if (eighteenthImage == null) {
        break missingId;
      }

      id = R.id.iv_withdraw;
      ImageView nineteenthImage = rootView.findViewById(id);
      if (nineteenthImage == null) {
        break missingId;
      }

      id = R.id.second_view;
      View secondView = rootView.findViewById(id);
      if (secondView == null) {
        break missingId;
      }

      id = R.id.label_one;
      TextView labelOne = rootView.findViewById(id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.label_two;
      TextView labelTwo = rootView.findViewById(id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.third_view;
      View thirdView = rootView.findViewById(id);
      if (thirdView == null) {
        break missingId;
      }

      // The root itself serves as contentLayout, so no lookup is needed. If rootView is not a
      // ConstraintLayout, this cast throws ClassCastException before any later id is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.label_three_2;
      TextView labelThree = rootView.findViewById(id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.tv_bubble_1;
      TextView labelFour = rootView.findViewById(id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.tv_bubble_2;
      TextView labelFive = rootView.findViewById(id);
      if (labelFive == null) {
        break missingId;
      }

      id = R.id.tv_bubble_3;
      TextView labelSix = rootView.findViewById(id);
      if (labelSix == null) {
        break missingId;
      }

      id = R.id.tv_bubble_4;
      TextView labelSeven = rootView.findViewById(id);
      if (labelSeven == null) {
        break missingId;
      }

      id = R.id.label_eight_2;
      TextView labelEight = rootView.findViewById(id);
      if (labelEight == null) {
        break missingId;
      }

      id = R.id.label_nine_2;
      TextView labelNine = rootView.findViewById(id);
      if (labelNine == null) {
        break missingId;
      }

      id = R.id.label_ten_2;
      TextView labelTen = rootView.findViewById(id);
      if (labelTen == null) {
        break missingId;
      }

      id = R.id.twentieth_image;
      ImageView twentiethImage = rootView.findViewById(id);
      if (twentiethImage == null) {
        break missingId;
      }

      // Final lookup. Reaching the return below means every one of the 35 ids resolved to a view.
      id = R.id.twenty_first_image;
      ImageView twentyFirstImage = rootView.findViewById(id);
      if (twentyFirstImage == null) {
        break missingId;
      }

      // rootLayout appears twice, first as the binding root and again in the contentLayout
      // position.
      return new FragmentHomeBinding(rootLayout, firstImage, secondImage, thirdImage,
          fourthImage, firstView, fifthImage, sixthImage, seventhImage, eighthImage, ninthImage,
          tenthImage, radiusImage, eleventhImage, twelfthImage, thirteenthImage, fourteenthImage,
          fifteenthImage, sixteenthImage, seventeenthImage, eighteenthImage, nineteenthImage,
          secondView, labelOne, labelTwo, thirdView, rootLayout, labelThree, labelFour, labelFive,
          labelSix, labelSeven, labelEight, labelNine, labelTen, twentiethImage, twentyFirstImage);
    }
    // Runs only after a break. getResourceName turns the int id into its package:type/name form so
    // the message is readable. Example: if tv_bubble_3 is absent, id still holds R.id.tv_bubble_3
    // and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, which keeps the @NonNull promise on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
