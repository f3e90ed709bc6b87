/*
 * Inflates or wraps the landscape profile header layout and keeps typed references to six
 * children: an avatar container and RoundedImageView, a RoundedImageView background, a title bar
 * FrameLayout with an ImageView logo, and a username TextView. Both inflate overloads hand the new
 * root to bind, which checks the children one at a time in a fixed order. The holder is created
 * only when all six are present; otherwise bind throws with the resource name of the first absent
 * one, so a layout edit that drops or renames an ID fails here rather than later.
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

public final class ItemUserProfileHeaderLandscapeBinding {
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
   * Private; the only caller is bind, which passes children it has already checked, so none of the
   * public fields can be null.
   */
  private ItemUserProfileHeaderLandscapeBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemUserProfileHeaderLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @SuppressWarnings("InlinedApi")
  @NonNull
  public static ItemUserProfileHeaderLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply layout params while returning the
    // layout's own root; adding is done separately, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_user_profile_header_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserProfileHeaderLandscapeBinding bind(@NonNull View rootView) {
    // id holds the first missing view's ID when the block is left early.
    int id;
    missingId: {
      // Checks run in the order written; if both the title bar and the username were missing, the
      // title bar is reported because it is looked up first.
      id = R.id.item_user_profile_header_avatar_container;
      FrameLayout itemUserProfileHeaderAvatarContainer = ViewFinder.findChildView(rootView, id);
      if (itemUserProfileHeaderAvatarContainer == null) {
        break missingId;
      }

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

      // The cast assumes the layout's root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ItemUserProfileHeaderLandscapeBinding((ConstraintLayout) rootView,
          itemUserProfileHeaderAvatarContainer, itemUserProfileHeaderAvatarIv,
          itemUserProfileHeaderBackground, itemUserProfileHeaderTitleBar,
          itemUserProfileHeaderTitleTapLogo, itemUserProfileHeaderUsername);
    }
    // Only one missing view is named per failure, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
