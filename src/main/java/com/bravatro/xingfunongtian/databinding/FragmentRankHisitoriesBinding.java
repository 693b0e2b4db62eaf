/*
 * Holds typed references to the views of the rank history layout: four icons, a rounded card and
 * panel, a list and seven text fields. inflate builds R.layout.fragment_rank_hisitories and
 * forwards the root to bind. bind fetches fifteen children by id in order and throws with the
 * first missing id's name. Otherwise it builds an instance whose final fields stay fixed to that
 * tree.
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

import com.android.base.view.radius.RadiusLinearLayout;
import com.android.base.view.radius.RadiusView;
import com.bravatro.xingfunongtian.R;

/**
 * Field names are shifted against their ids. iconTwo, iconThree and iconFour come from iconThree,
 * iconFour and icon_five. rankText, nameText, scoreText, valueText, unitText and labelText come
 * from value_text, label_text, count_text, time_text, note_text and footer_text.
 * FragmentRankBinding binds several of the same ids, such as value_text, to differently named
 * fields.
 */
public final class FragmentRankHisitoriesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final RadiusView radiusCard;

  @NonNull
  public final RadiusLinearLayout radiusPanel;

  /**
   * This is the same object as rootView, because bind passes the root cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView labelText;

  /**
   * Copies seventeen views into final fields in the order bind passes them, with no null checks of
   * its own.
   */
  public FragmentRankHisitoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconOne, @NonNull ImageView iconTwo, @NonNull ImageView iconThree,
      @NonNull ImageView iconFour, @NonNull View dividerLine, @NonNull RadiusView radiusCard,
      @NonNull RadiusLinearLayout radiusPanel, @NonNull ConstraintLayout contentLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleText, @NonNull TextView rankText,
      @NonNull TextView nameText, @NonNull TextView scoreText, @NonNull TextView valueText,
      @NonNull TextView unitText, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.dividerLine = dividerLine;
    this.radiusCard = radiusCard;
    this.radiusPanel = radiusPanel;
    this.contentLayout = contentLayout;
    this.rvItems = recyclerView;
    this.titleText = titleText;
    this.rankText = rankText;
    this.nameText = nameText;
    this.scoreText = scoreText;
    this.valueText = valueText;
    this.unitText = unitText;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankHisitoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies only layout parameters here; attachment is a separate step
    // below.
    View root = inflater.inflate(R.layout.fragment_rank_hisitories, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast for contentLayout throws ClassCastException
   * once the first seven lookups succeed.
   */
  @NonNull
  public static FragmentRankHisitoriesBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is then reported.
    int id;
    missingId: {
      // Order matters for the error only. For example, if radius_card and note_text are both
      // missing, the message names radius_card because it is checked first.
      id = R.id.iconOne;
      ImageView iconOne = (ImageView) rootView.findViewById(id);
      if (iconOne == null) {
        break missingId;
      }

      // The id iconThree is deliberately bound to the field iconTwo; the field names and ids are
      // offset by one here.
      id = R.id.iconThree;
      ImageView iconTwo = (ImageView) rootView.findViewById(id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.iconFour;
      ImageView iconThree = (ImageView) rootView.findViewById(id);
      if (iconThree == null) {
        break missingId;
      }

      id = R.id.icon_five;
      ImageView iconFour = (ImageView) rootView.findViewById(id);
      if (iconFour == null) {
        break missingId;
      }

      id = R.id.top;
      View dividerLine = rootView.findViewById(id);
      if (dividerLine == null) {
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

      // Taken from the root itself, so there is no lookup and no null check. The stale id from
      // radius_panel is overwritten before any later break.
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

      // From here on each text field takes the id that the next field name would suggest in
      // FragmentRankBinding, so rankText reads value_text.
      id = R.id.value_text;
      TextView rankText = (TextView) rootView.findViewById(id);
      if (rankText == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView nameText = (TextView) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView scoreText = (TextView) rootView.findViewById(id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView valueText = (TextView) rootView.findViewById(id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView unitText = (TextView) rootView.findViewById(id);
      if (unitText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView labelText = (TextView) rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      // All fifteen lookups succeeded, so every view handed to the constructor is non-null.
      return new FragmentRankHisitoriesBinding((ConstraintLayout) rootView, iconOne, iconTwo,
          iconThree, iconFour, dividerLine, radiusCard, radiusPanel, contentLayout, recyclerView,
          titleText, rankText, nameText, scoreText, valueText, unitText, labelText);
    }
    // Only a break reaches this point; id then holds the failed lookup, which getResourceName
    // converts to its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
