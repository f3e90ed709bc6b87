/*
 * Inflates or wraps the landscape game-duration item layout and keeps typed references to its root
 * ConstraintLayout and its label and value TextViews. Both inflate overloads end in bind, which
 * looks up each child by ID and then either builds the holder or throws naming the first ID it
 * could not find.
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

public final class ItemUserProfileGameDurationLandscapeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemUserProfileGameDurationLabel;

  @NonNull
  public final TextView itemUserProfileGameDurationValue;

  private ItemUserProfileGameDurationLandscapeBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemUserProfileGameDurationLandscapeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @SuppressWarnings("InlinedApi")
  @NonNull
  public static ItemUserProfileGameDurationLandscapeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params, and attaching is done below, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_user_profile_game_duration_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserProfileGameDurationLandscapeBinding bind(@NonNull View rootView) {
    // id holds the first missing view's ID when the block is left early.
    int id;
    missingId: {
      id = R.id.item_user_profile_game_duration_label;
      TextView itemUserProfileGameDurationLabel = ViewFinder.findChildView(rootView, id);
      if (itemUserProfileGameDurationLabel == null) {
        break missingId;
      }

      id = R.id.item_user_profile_game_duration_value;
      TextView itemUserProfileGameDurationValue = ViewFinder.findChildView(rootView, id);
      if (itemUserProfileGameDurationValue == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast throws ClassCastException if rootView is
      // not a ConstraintLayout.
      return new ItemUserProfileGameDurationLandscapeBinding((ConstraintLayout) rootView,
          itemUserProfileGameDurationLabel, itemUserProfileGameDurationValue);
    }
    // For example, if the label is found but the value is not, id still holds the value ID, so
    // getResourceName puts that view's resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
