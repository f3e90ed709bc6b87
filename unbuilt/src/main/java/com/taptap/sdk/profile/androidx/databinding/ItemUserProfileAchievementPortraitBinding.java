/*
 * Binds the portrait achievement item layout, with the same icon, label and value views as the
 * landscape variant under a ConstraintLayout root. inflate builds the tree and delegates to bind.
 * bind resolves the three children in a fixed order and returns a fully populated binding, or
 * throws an exception naming the first id it cannot find.
 */
package com.taptap.sdk.profile.androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taptap.sdk.profile.androidx.R;

import l0.ViewFinder;

public final class ItemUserProfileAchievementPortraitBinding {
  private final ConstraintLayout rootView;

  public final ImageView itemUserProfileAchievementIcon;

  public final TextView itemUserProfileAchievementLabelText;

  public final TextView itemUserProfileAchievementValueText;

  private ItemUserProfileAchievementPortraitBinding(ConstraintLayout rootView,
      ImageView itemUserProfileAchievementIcon, TextView itemUserProfileAchievementLabelText,
      TextView itemUserProfileAchievementValueText) {
    this.rootView = rootView;
    this.itemUserProfileAchievementIcon = itemUserProfileAchievementIcon;
    this.itemUserProfileAchievementLabelText = itemUserProfileAchievementLabelText;
    this.itemUserProfileAchievementValueText = itemUserProfileAchievementValueText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemUserProfileAchievementPortraitBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is acceptable only with attachToParent false, because true calls addView on it.
   * Inflating with attach false still applies the parent's layout parameters.
   */
  public static ItemUserProfileAchievementPortraitBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_profile_achievement_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemUserProfileAchievementPortraitBinding bind(View rootView) {
    int id;
    // id is updated before each lookup so that the error path knows which view failed. For
    // example, with the icon present but the label missing, the loop exits holding
    // item_user_profile_achievement_label_text and the value view is never looked up.
    missingId: {
      id = R.id.item_user_profile_achievement_icon;
      ImageView itemUserProfileAchievementIcon = ViewFinder.findChildViewById(rootView, id);
      if (itemUserProfileAchievementIcon == null) {
        break missingId;
      }

      id = R.id.item_user_profile_achievement_label_text;
      TextView itemUserProfileAchievementLabelText = ViewFinder.findChildViewById(rootView, id);
      if (itemUserProfileAchievementLabelText == null) {
        break missingId;
      }

      id = R.id.item_user_profile_achievement_value_text;
      TextView itemUserProfileAchievementValueText = ViewFinder.findChildViewById(rootView, id);
      if (itemUserProfileAchievementValueText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemUserProfileAchievementPortraitBinding((ConstraintLayout) rootView,
          itemUserProfileAchievementIcon, itemUserProfileAchievementLabelText,
          itemUserProfileAchievementValueText);
    }
    // The message uses the resource name rather than the raw integer, so a missing view is
    // reported in its package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
