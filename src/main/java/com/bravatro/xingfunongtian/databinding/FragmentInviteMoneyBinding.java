/*
 * Holds typed references to the views of the fragment_invite_money layout. inflate builds the
 * layout and passes its root to bind. bind finds 31 required children by id in a fixed order and
 * hands them to the constructor, which stores each in a final field. If any id is missing, bind
 * stops at that id and throws a NullPointerException naming it, so no partial binding is produced.
 * The root must be a ScrollView, and it is stored twice, as rootView and as scrollContent.
 */
package com.bravatro.xingfunongtian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.base.view.RadiusImageView;
import com.android.base.view.radius.RadiusView;
import com.bravatro.xingfunongtian.R;

/**
 * Instances do not change after construction: every field is final and assigned once by the
 * constructor from the views bind located.
 */
public final class FragmentInviteMoneyBinding implements ViewBinding {
  /**
   * Root of the bound layout, the same ScrollView object that scrollContent also holds.
   */
  @NonNull
  public final ScrollView rootView;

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
  public final ImageView sixthImage;

  /**
   * Typed as RadiusImageView. bind reads it from radius_image_2, and a view of another class there
   * throws ClassCastException during the lookup assignment.
   */
  @NonNull
  public final RadiusImageView ivMaster;

  /**
   * A TextView filled from the icon_five id through the labelOne parameter.
   */
  @NonNull
  public final TextView tv10;

  @NonNull
  public final ImageView seventhImage;

  /**
   * Uses RadiusView from the base library's radius package. It is filled from the first_card id
   * through the firstCard parameter.
   */
  @NonNull
  public final RadiusView panelMaster;

  @NonNull
  public final RadiusView secondCard;

  @NonNull
  public final RadiusView thirdCard;

  /**
   * Not a child view: bind passes the root ScrollView here as well, so it equals rootView.
   */
  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final TextView labelSix;

  @NonNull
  public final TextView labelSeven;

  @NonNull
  public final TextView labelEight;

  @NonNull
  public final TextView labelNine;

  @NonNull
  public final TextView labelTen;

  @NonNull
  public final TextView labelEleven;

  @NonNull
  public final TextView tvTodayProfit;

  @NonNull
  public final TextView tvTotalProfit;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvFriendsCount;

  @NonNull
  public final TextView tvMaster;

  @NonNull
  public final TextView tvProfitDesc;

  @NonNull
  public final TextView tvYearProfit;

  @NonNull
  public final TextView tvDirectFriendsProfit;

  @NonNull
  public final TextView tvDiffusionFriendsProfit;

  /**
   * Parameters arrive in bind's lookup order, and many share the TextView type. Reordering the
   * call in bind would still compile but put views into the wrong fields. Several are renamed on
   * storage; for example, radiusImage becomes ivMaster and labelTwelve through labelTwenty become
   * the tv fields.
   */
  public FragmentInviteMoneyBinding(@NonNull ScrollView rootView,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull ImageView thirdImage, @NonNull ImageView fourthImage,
      @NonNull ImageView fifthImage, @NonNull ImageView sixthImage,
      @NonNull RadiusImageView radiusImage, @NonNull TextView labelOne,
      @NonNull ImageView seventhImage, @NonNull RadiusView firstCard,
      @NonNull RadiusView secondCard, @NonNull RadiusView thirdCard,
      @NonNull ScrollView scrollContent, @NonNull TextView labelTwo, @NonNull TextView labelThree,
      @NonNull TextView labelFour, @NonNull TextView labelFive, @NonNull TextView labelSix,
      @NonNull TextView labelSeven, @NonNull TextView labelEight, @NonNull TextView labelNine,
      @NonNull TextView labelTen, @NonNull TextView labelEleven, @NonNull TextView labelTwelve,
      @NonNull TextView labelThirteen, @NonNull TextView labelFourteen,
      @NonNull TextView labelFifteen, @NonNull TextView labelSixteen,
      @NonNull TextView labelSeventeen, @NonNull TextView labelEighteen,
      @NonNull TextView labelNineteen, @NonNull TextView labelTwenty) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.fifthImage = fifthImage;
    this.sixthImage = sixthImage;
    // Renaming starts here. Positional parameter names do not match the public field names.
    this.ivMaster = radiusImage;
    this.tv10 = labelOne;
    this.seventhImage = seventhImage;
    this.panelMaster = firstCard;
    this.secondCard = secondCard;
    this.thirdCard = thirdCard;
    this.scrollContent = scrollContent;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.labelSeven = labelEleven;
    this.labelEight = labelEight;
    this.labelNine = labelNine;
    this.labelTen = labelTen;
    this.labelEleven = labelSeven;
    // From here on, each remaining label parameter maps one-to-one, in order, onto a named tv
    // field, from tvTodayProfit to tvDiffusionFriendsProfit.
    this.tvTodayProfit = labelTwelve;
    this.tvTotalProfit = labelThirteen;
    this.tvEmpty = labelFourteen;
    this.tvFriendsCount = labelFifteen;
    this.tvMaster = labelSixteen;
    this.tvProfitDesc = labelSeventeen;
    this.tvYearProfit = labelEighteen;
    this.tvDirectFriendsProfit = labelNineteen;
    this.tvDiffusionFriendsProfit = labelTwenty;
  }

  /**
   * Returns the stored ScrollView, which meets the ViewBinding contract without another lookup.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates fragment_invite_money and binds it. The new root is added to parent only when
   * attachToParent is true.
   */
  @NonNull
  public static FragmentInviteMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, parent only supplies layout params, and the inflated root itself
    // is returned for bind to use.
    View root = inflater.inflate(R.layout.fragment_invite_money, parent, false);
    // Adding the view afterwards gives the same tree as inflating attached, while keeping root as
    // the inflated view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves all required child ids under rootView one after another and builds the binding, or
   * throws on the first one that is absent.
   */
  @NonNull
  public static FragmentInviteMoneyBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a missing view can be named in the error.
    int id;
    // Labeled block: a failed lookup breaks out with id still set to the missing view's id,
    // skipping the return. Success leaves through the return inside.
    missingId: {
      id = R.id.first_image_2;
      // findViewById searches rootView and all its descendants. A null result means this id is not
      // present in the tree.
      ImageView firstImage = rootView.findViewById(id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.second_image_2;
      ImageView secondImage = rootView.findViewById(id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.third_image_2;
      ImageView thirdImage = rootView.findViewById(id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.iconOne;
      ImageView fourthImage = rootView.findViewById(id);
      if (fourthImage == null) {
        break missingId;
      }

      id = R.id.fifth_image_2;
      ImageView fifthImage = rootView.findViewById(id);
      if (fifthImage == null) {
        break missingId;
      }

      id = R.id.sixth_image_2;
      ImageView sixthImage = rootView.findViewById(id);
      if (sixthImage == null) {
        break missingId;
      }

      id = R.id.radius_image_2;
      RadiusImageView radiusImage = rootView.findViewById(id);
      if (radiusImage == null) {
        break missingId;
      }

      id = R.id.icon_five;
      // The id here is icon_five, but the local is a TextView, so a non-TextView under that id
      // throws ClassCastException.
      TextView labelOne = rootView.findViewById(id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.iv_withdraw;
      ImageView seventhImage = rootView.findViewById(id);
      if (seventhImage == null) {
        break missingId;
      }

      id = R.id.first_card;
      RadiusView firstCard = rootView.findViewById(id);
      if (firstCard == null) {
        break missingId;
      }

      id = R.id.second_card;
      RadiusView secondCard = rootView.findViewById(id);
      if (secondCard == null) {
        break missingId;
      }

      id = R.id.third_card;
      RadiusView thirdCard = rootView.findViewById(id);
      if (thirdCard == null) {
        break missingId;
      }

      // The root doubles as scrollContent without a lookup. If rootView is not a ScrollView, this
      // cast throws ClassCastException before the remaining label ids are checked.
      ScrollView scrollContent = (ScrollView) rootView;

      id = R.id.label_two_2;
      TextView labelTwo = rootView.findViewById(id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.label_three;
      TextView labelThree = rootView.findViewById(id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.label_four;
      TextView labelFour = rootView.findViewById(id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.label_five;
      TextView labelFive = rootView.findViewById(id);
      if (labelFive == null) {
        break missingId;
      }

      id = R.id.label_six;
      TextView labelSix = rootView.findViewById(id);
      if (labelSix == null) {
        break missingId;
      }

      id = R.id.label_seven;
      TextView labelSeven = rootView.findViewById(id);
      if (labelSeven == null) {
        break missingId;
      }

      id = R.id.label_eight;
      TextView labelEight = rootView.findViewById(id);
      if (labelEight == null) {
        break missingId;
      }

      id = R.id.label_nine;
      TextView labelNine = rootView.findViewById(id);
      if (labelNine == null) {
        break missingId;
      }

      id = R.id.label_ten;
      TextView labelTen = rootView.findViewById(id);
      if (labelTen == null) {
        break missingId;
      }

      id = R.id.label_eleven;
      TextView labelEleven = rootView.findViewById(id);
      if (labelEleven == null) {
        break missingId;
      }

      id = R.id.label_twelve;
      TextView labelTwelve = rootView.findViewById(id);
      if (labelTwelve == null) {
        break missingId;
      }

      id = R.id.label_thirteen;
      TextView labelThirteen = rootView.findViewById(id);
      if (labelThirteen == null) {
        break missingId;
      }

      id = R.id.label_fourteen;
      TextView labelFourteen = rootView.findViewById(id);
      if (labelFourteen == null) {
        break missingId;
      }

      id = R.id.label_fifteen;
      TextView labelFifteen = rootView.findViewById(id);
      if (labelFifteen == null) {
        break missingId;
      }

      id = R.id.label_sixteen;
      TextView labelSixteen = rootView.findViewById(id);
      if (labelSixteen == null) {
        break missingId;
      }

      id = R.id.label_seventeen;
      TextView labelSeventeen = rootView.findViewById(id);
      if (labelSeventeen == null) {
        break missingId;
      }

      id = R.id.label_eighteen;
      TextView labelEighteen = rootView.findViewById(id);
      if (labelEighteen == null) {
        break missingId;
      }

      id = R.id.label_nineteen;
      TextView labelNineteen = rootView.findViewById(id);
      if (labelNineteen == null) {
        break missingId;
      }

      // Final lookup. Getting past it means all 31 ids were found.
      id = R.id.label_twenty;
      TextView labelTwenty = rootView.findViewById(id);
      if (labelTwenty == null) {
        break missingId;
      }

      // The root is cast again here, giving the same object as scrollContent, so both rootView and
      // scrollContent hold it.
      return new FragmentInviteMoneyBinding((ScrollView) rootView, firstImage, secondImage,
          thirdImage, fourthImage, fifthImage, sixthImage, radiusImage, labelOne, seventhImage,
          firstCard, secondCard, thirdCard, scrollContent, labelTwo, labelThree, labelFour,
          labelFive, labelSix, labelSeven, labelEight, labelNine, labelTen, labelEleven,
          labelTwelve, labelThirteen, labelFourteen, labelFifteen, labelSixteen, labelSeventeen,
          labelEighteen, labelNineteen, labelTwenty);
    }
    // Reached only through a break. getResourceName renders the int id as package:type/name.
    // Example: if label_ten is missing, id still holds R.id.label_ten and the message ends with
    // that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers of bind never see a null binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
