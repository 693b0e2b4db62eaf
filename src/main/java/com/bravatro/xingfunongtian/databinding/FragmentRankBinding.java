/*
 * Holds typed references to the views of the rank layout: header icons, an avatar, rounded
 * containers, a list and many text fields. inflate builds R.layout.fragment_rank, optionally
 * attaches it to a parent, and hands the root to bind. bind looks up twenty-three children by id
 * in a fixed sequence. If any lookup returns null it stops and throws with that id's resource
 * name. Otherwise it passes every view, plus the root twice, to the constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.base.view.RadiusImageView;
import com.android.base.view.radius.RadiusLinearLayout;
import com.android.base.view.radius.RadiusView;
import com.bravatro.xingfunongtian.R;

/**
 * Several field names differ from their ids: tvRank comes from rank_text, tvNick from name_text,
 * tvHarvest from score_text, tvReward from value_text, unitText from title and dividerLine from
 * top. Ids mix camelCase (iconOne, iconThree, iconFour) with snake_case (icon_two, icon_five), and
 * each must match the layout exactly.
 */
public final class FragmentRankBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final RadiusImageView avatar;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final ImageView iconFive;

  /**
   * Bound to the view with id top, not to a divider id.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final RadiusLinearLayout contentBox;

  @NonNull
  public final RadiusView radiusCard;

  @NonNull
  public final RadiusLinearLayout radiusPanel;

  /**
   * This is the same object as rootView; bind uses the root itself for it.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvHarvest;

  @NonNull
  public final TextView tvReward;

  /**
   * Bound to id title, which is separate from title_text, the id used for titleText.
   */
  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView footerText;

  /**
   * Takes twenty-five views in the same order bind supplies them and copies each into its final
   * field without checks. The ranked text parameters rankText, nameText, scoreText and valueText
   * are stored as tvRank, tvNick, tvHarvest and tvReward.
   */
  public FragmentRankBinding(@NonNull ConstraintLayout rootView, @NonNull View headerDivider,
      @NonNull ImageView iconOne, @NonNull ImageView iconTwo, @NonNull ImageView iconThree,
      @NonNull RadiusImageView avatar, @NonNull ImageView iconFour, @NonNull ImageView iconFive,
      @NonNull View dividerLine, @NonNull RadiusLinearLayout contentBox,
      @NonNull RadiusView radiusCard, @NonNull RadiusLinearLayout radiusPanel,
      @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleText, @NonNull TextView rankText, @NonNull TextView nameText,
      @NonNull TextView scoreText, @NonNull TextView valueText, @NonNull TextView unitText,
      @NonNull TextView labelText, @NonNull TextView countText, @NonNull TextView timeText,
      @NonNull TextView noteText, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.headerDivider = headerDivider;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.avatar = avatar;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.dividerLine = dividerLine;
    this.contentBox = contentBox;
    this.radiusCard = radiusCard;
    this.radiusPanel = radiusPanel;
    this.contentLayout = contentLayout;
    this.rvItems = recyclerView;
    this.titleText = titleText;
    this.tvRank = rankText;
    this.tvNick = nameText;
    this.tvHarvest = scoreText;
    this.tvReward = valueText;
    this.unitText = unitText;
    this.labelText = labelText;
    this.countText = countText;
    this.timeText = timeText;
    this.noteText = noteText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent supply layout parameters only; attaching, if
    // requested, happens in the next step.
    View root = inflater.inflate(R.layout.fragment_rank, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, since it is cast for both the root and contentLayout. Any
   * other type throws ClassCastException after the first eleven lookups pass.
   */
  @NonNull
  public static FragmentRankBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is then reported.
    int id;
    missingId: {
      // The lookup order decides which id is reported when more than one is absent. For example,
      // with both avatar and footer_text missing, the loop leaves at avatar and the message names
      // it.
      id = R.id.header_divider;
      View headerDivider = rootView.findViewById(id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.iconOne;
      ImageView iconOne = (ImageView) rootView.findViewById(id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.icon_two;
      ImageView iconTwo = (ImageView) rootView.findViewById(id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.iconThree;
      ImageView iconThree = (ImageView) rootView.findViewById(id);
      if (iconThree == null) {
        break missingId;
      }

      id = R.id.avatar;
      RadiusImageView avatar = (RadiusImageView) rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iconFour;
      ImageView iconFour = (ImageView) rootView.findViewById(id);
      if (iconFour == null) {
        break missingId;
      }

      id = R.id.icon_five;
      ImageView iconFive = (ImageView) rootView.findViewById(id);
      if (iconFive == null) {
        break missingId;
      }

      id = R.id.top;
      View dividerLine = rootView.findViewById(id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.content_box;
      RadiusLinearLayout contentBox = (RadiusLinearLayout) rootView.findViewById(id);
      if (contentBox == null) {
        break missingId;
      }

      id = R.id.radius_card;
      RadiusView radiusCard = (RadiusView) rootView.findViewById(id);
      if (radiusCard == null) {
        break missingId;
      }

      id = R.id.radius_panel;
      RadiusLinearLayout radiusPanel = (RadiusLinearLayout) rootView.findViewById(id);
      if (radiusPanel == null) {
        break missingId;
      }

      // This value comes straight from the root and cannot be missing. The id still holds
      // radius_panel, but it is reassigned before the next possible break.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.rank_text;
      TextView rankText = (TextView) rootView.findViewById(id);
      if (rankText == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = (TextView) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.score_text;
      TextView scoreText = (TextView) rootView.findViewById(id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = (TextView) rootView.findViewById(id);
      if (valueText == null) {
        break missingId;
      }

      // Kept distinct from title_text above; swapping the two ids would put the text in the wrong
      // field without any error.
      id = R.id.title;
      TextView unitText = (TextView) rootView.findViewById(id);
      if (unitText == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = (TextView) rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = (TextView) rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = (TextView) rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView noteText = (TextView) rootView.findViewById(id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = (TextView) rootView.findViewById(id);
      if (footerText == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned views, so every argument is non-null.
      return new FragmentRankBinding((ConstraintLayout) rootView, headerDivider, iconOne, iconTwo,
          iconThree, avatar, iconFour, iconFive, dividerLine, contentBox, radiusCard, radiusPanel,
          contentLayout, recyclerView, titleText, rankText, nameText, scoreText, valueText, unitText,
          labelText, countText, timeText, noteText, footerText);
    }
    // Only a break gets here, and id then holds the failed lookup's resource id. getResourceName
    // gives its package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals the missing view, so bind never returns an instance with null
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
