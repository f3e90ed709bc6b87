/*
 * Inflates or wraps the profile relation item layout, whose root is a LinearLayout, and keeps
 * typed references to three LinearLayout containers and a TextView. Both inflate overloads end in
 * bind, which looks up the four children in order and either builds the holder or throws naming
 * the first one not found.
 */
package com.taptap.sdk.profile.androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taptap.sdk.profile.androidx.R;

import l0.ViewFinder;

public final class ItemUserProfileRelationBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout profileChatContainer;

  @NonNull
  public final LinearLayout profileInviteContainer;

  @NonNull
  public final TextView profileUnfollowButton;

  @NonNull
  public final LinearLayout profileUnfollowContainer;

  /**
   * Private; bind is the only caller, passing children that have each passed a null check.
   */
  private ItemUserProfileRelationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout profileChatContainer, @NonNull LinearLayout profileInviteContainer,
      @NonNull TextView profileUnfollowButton,
      @NonNull LinearLayout profileUnfollowContainer) {
    this.rootView = rootView;
    this.profileChatContainer = profileChatContainer;
    this.profileInviteContainer = profileInviteContainer;
    this.profileUnfollowButton = profileUnfollowButton;
    this.profileUnfollowContainer = profileUnfollowContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserProfileRelationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without container layout params and left detached.
    return inflate(inflater, null, false);
  }

  @SuppressWarnings("InlinedApi")
  @NonNull
  public static ItemUserProfileRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the addView below attaches, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_user_profile_relation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserProfileRelationBinding bind(@NonNull View rootView) {
    // id holds the first missing view's ID when the block is left early.
    int id;
    missingId: {
      id = R.id.profile_chat_container;
      LinearLayout profileChatContainer = ViewFinder.findChildView(rootView, id);
      if (profileChatContainer == null) {
        break missingId;
      }

      id = R.id.profile_invite_container;
      LinearLayout profileInviteContainer = ViewFinder.findChildView(rootView, id);
      if (profileInviteContainer == null) {
        break missingId;
      }

      // The button is checked before its container, so a layout missing both reports the button
      // ID.
      id = R.id.profile_unfollow_button;
      TextView profileUnfollowButton = ViewFinder.findChildView(rootView, id);
      if (profileUnfollowButton == null) {
        break missingId;
      }

      id = R.id.profile_unfollow_container;
      LinearLayout profileUnfollowContainer = ViewFinder.findChildView(rootView, id);
      if (profileUnfollowContainer == null) {
        break missingId;
      }

      // Unlike the ConstraintLayout-rooted items, this cast expects a LinearLayout root and throws
      // ClassCastException for any other type.
      return new ItemUserProfileRelationBinding((LinearLayout) rootView, profileChatContainer,
          profileInviteContainer, profileUnfollowButton, profileUnfollowContainer);
    }
    // getResourceName gives the readable name of the ID left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
