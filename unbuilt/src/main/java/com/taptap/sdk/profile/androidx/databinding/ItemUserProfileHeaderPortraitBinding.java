/*
 * Provides typed handles for the portrait profile header: the root ConstraintLayout plus the
 * avatar container and image, the background image, the title bar with its logo, and the username
 * text. Callers inflate the layout, optionally adding it to a parent, or pass an already inflated
 * root to bind. bind performs six lookups in sequence. The first miss ends the sequence and raises
 * a NullPointerException carrying that view's resource name, so the constructor is reached only
 * with every child in hand.
 */
package com.taptap.sdk.profile.androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.taptap.sdk.components.androidx.widgets.RoundedImageView;
import com.taptap.sdk.profile.androidx.R;

import l0.ViewFinder;

public final class ItemUserProfileHeaderPortraitBinding {
  /**
   * The same root passed to bind, returned unchanged by getRoot for the life of the holder.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout itemUserProfileHeaderAvatarContainer;

  @NonNull
  public final RoundedImageView itemUserProfileHeaderAvatarIv;

  @NonNull
  public final RoundedImageView itemUserProfileHeaderBackground;

  @NonNull
  public final FrameLayout itemUserProfileHeaderTitleBar;

  @NonNull
  public final ImageView itemUserProfileHeaderTitleTapLogo;

  @NonNull
  public final TextView itemUserProfileHeaderUsername;

  /**
   * Private, so bind is the single way to build one, and every argument it passes has already
   * passed a null check.
   */
  private ItemUserProfileHeaderPortraitBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout itemUserProfileHeaderAvatarContainer,
      @NonNull RoundedImageView itemUserProfileHeaderAvatarIv,
      @NonNull RoundedImageView itemUserProfileHeaderBackground,
      @NonNull FrameLayout itemUserProfileHeaderTitleBar,
      @NonNull ImageView itemUserProfileHeaderTitleTapLogo,
      @NonNull TextView itemUserProfileHeaderUsername) {
    this.rootView = rootView;
    this.itemUserProfileHeaderAvatarContainer = itemUserProfileHeaderAvatarContainer;
    this.itemUserProfileHeaderAvatarIv = itemUserProfileHeaderAvatarIv;
    this.itemUserProfileHeaderBackground = itemUserProfileHeaderBackground;
    this.itemUserProfileHeaderTitleBar = itemUserProfileHeaderTitleBar;
    this.itemUserProfileHeaderTitleTapLogo = itemUserProfileHeaderTitleTapLogo;
    this.itemUserProfileHeaderUsername = itemUserProfileHeaderUsername;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserProfileHeaderPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @SuppressWarnings("InlinedApi")
  @NonNull
  public static ItemUserProfileHeaderPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this call returns the item root, not the parent; with
    // attachToParent true the addView below runs and requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_user_profile_header_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserProfileHeaderPortraitBinding bind(@NonNull View rootView) {
    // id holds the first missing view's ID when the block is left early.
    int id;
    missingId: {
      id = R.id.item_user_profile_header_avatar_container;
      FrameLayout itemUserProfileHeaderAvatarContainer = ViewFinder.findChildView(rootView, id);
      if (itemUserProfileHeaderAvatarContainer == null) {
        break missingId;
      }

      // id is reassigned before each lookup so that, on a miss, it names exactly the view that
      // failed; for example, with the container present but the avatar image absent, the message
      // names the avatar image ID.
      id = R.id.item_user_profile_header_avatar_iv;
      RoundedImageView itemUserProfileHeaderAvatarIv = ViewFinder.findChildView(rootView, id);
      if (itemUserProfileHeaderAvatarIv == null) {
        break missingId;
      }

      id = R.id.item_user_profile_header_background;
      RoundedImageView itemUserProfileHeaderBackground = ViewFinder.findChildView(rootView, id);
      if (itemUserProfileHeaderBackground == null) {
        break missingId;
      }

      id = R.id.item_user_profile_header_title_bar;
      FrameLayout itemUserProfileHeaderTitleBar = ViewFinder.findChildView(rootView, id);
      if (itemUserProfileHeaderTitleBar == null) {
        break missingId;
      }

      id = R.id.item_user_profile_header_title_tap_logo;
      ImageView itemUserProfileHeaderTitleTapLogo = ViewFinder.findChildView(rootView, id);
      if (itemUserProfileHeaderTitleTapLogo == null) {
        break missingId;
      }

      id = R.id.item_user_profile_header_username;
      TextView itemUserProfileHeaderUsername = ViewFinder.findChildView(rootView, id);
      if (itemUserProfileHeaderUsername == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ItemUserProfileHeaderPortraitBinding((ConstraintLayout) rootView,
          itemUserProfileHeaderAvatarContainer, itemUserProfileHeaderAvatarIv,
          itemUserProfileHeaderBackground, itemUserProfileHeaderTitleBar,
          itemUserProfileHeaderTitleTapLogo, itemUserProfileHeaderUsername);
    }
    // getResourceName maps the int ID back to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
