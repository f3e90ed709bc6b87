/*
 * Gives typed access to the portrait game-duration item layout: a root ConstraintLayout holding a
 * label TextView and a value TextView. Callers either inflate the layout, optionally adding it to
 * a parent, or hand an existing root to bind. Both paths check that each child exists and fail
 * fast with the missing view's resource name.
 */
package com.taptap.sdk.profile.androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.taptap.sdk.profile.androidx.R;

import l0.ViewFinder;

public final class ItemUserProfileGameDurationPortraitBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemUserProfileGameDurationLabel;

  @NonNull
  public final TextView itemUserProfileGameDurationValue;

  /**
   * Private, so every instance comes from bind after both children were found, which is what lets
   * the fields be marked non-null.
   */
  private ItemUserProfileGameDurationPortraitBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemUserProfileGameDurationLabel,
      @NonNull TextView itemUserProfileGameDurationValue) {
    this.rootView = rootView;
    this.itemUserProfileGameDurationLabel = itemUserProfileGameDurationLabel;
    this.itemUserProfileGameDurationValue = itemUserProfileGameDurationValue;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserProfileGameDurationPortraitBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @SuppressWarnings("InlinedApi")
  @NonNull
  public static ItemUserProfileGameDurationPortraitBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's own root rather than the parent;
    // the addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_user_profile_game_duration_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserProfileGameDurationPortraitBinding bind(@NonNull View rootView) {
    // id holds the first missing view's ID when the block is left early.
    int id;
    missingId: {
      id = R.id.item_user_profile_game_duration_label;
      TextView itemUserProfileGameDurationLabel = ViewFinder.findChildView(rootView, id);
      if (itemUserProfileGameDurationLabel == null) {
        break missingId;
      }

      id = R.id.item_user_profile_game_duration_value;
      // The label ID was overwritten just above, so a miss here reports the value view, not the
      // label.
      TextView itemUserProfileGameDurationValue = ViewFinder.findChildView(rootView, id);
      if (itemUserProfileGameDurationValue == null) {
        break missingId;
      }

      return new ItemUserProfileGameDurationPortraitBinding((ConstraintLayout) rootView,
          itemUserProfileGameDurationLabel, itemUserProfileGameDurationValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
