/*
 * Holds typed references to the fragment container and the two close buttons of the user profile
 * activity layout. Callers either inflate the layout, which then runs bind, or pass an already
 * inflated root to bind. bind resolves each required child and throws if any is absent, so a
 * constructed binding never holds a null view.
 */
package com.taptap.sdk.profile.androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taptap.sdk.profile.androidx.R;

import l0.ViewFinder;

public final class ActivityUserProfileBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout profileFragmentContainer;

  public final ImageView profileLandscapeClose;

  public final ImageView profilePortraitClose;

  private ActivityUserProfileBinding(ConstraintLayout rootView,
      FrameLayout profileFragmentContainer, ImageView profileLandscapeClose,
      ImageView profilePortraitClose) {
    this.rootView = rootView;
    this.profileFragmentContainer = profileFragmentContainer;
    this.profileLandscapeClose = profileLandscapeClose;
    this.profilePortraitClose = profilePortraitClose;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityUserProfileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, because the view is added to it here.
   * Inflating with attach set to false still lets the parent supply layout parameters, and the
   * explicit addView attaches the view afterwards.
   */
  public static ActivityUserProfileBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityUserProfileBinding bind(View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path, and id always
    // holds the last id tried. For example, if only the portrait close view is absent, the message
    // names profile_portrait_close.
    missingId: {
      id = R.id.profile_fragment_container;
      FrameLayout profileFragmentContainer = ViewFinder.findChildViewById(rootView, id);
      if (profileFragmentContainer == null) {
        break missingId;
      }

      id = R.id.profile_landscape_close;
      ImageView profileLandscapeClose = ViewFinder.findChildViewById(rootView, id);
      if (profileLandscapeClose == null) {
        break missingId;
      }

      id = R.id.profile_portrait_close;
      ImageView profilePortraitClose = ViewFinder.findChildViewById(rootView, id);
      if (profilePortraitClose == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type fails here with a
      // ClassCastException.
      return new ActivityUserProfileBinding((ConstraintLayout) rootView, profileFragmentContainer,
          profileLandscapeClose, profilePortraitClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
