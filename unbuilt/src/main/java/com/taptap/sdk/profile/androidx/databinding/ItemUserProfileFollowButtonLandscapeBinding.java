/*
 * Binds the landscape follow-button item, whose LinearLayout root holds a single TextView used as
 * the button. bind checks that one child and throws an exception naming its id if it is absent, so
 * a returned binding always has a non-null button.
 */
package com.taptap.sdk.profile.androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taptap.sdk.profile.androidx.R;

import l0.ViewFinder;

public final class ItemUserProfileFollowButtonLandscapeBinding {
  private final LinearLayout rootView;

  public final TextView itemUserProfileFollowBtn;

  private ItemUserProfileFollowButtonLandscapeBinding(LinearLayout rootView,
      TextView itemUserProfileFollowBtn) {
    this.rootView = rootView;
    this.itemUserProfileFollowBtn = itemUserProfileFollowBtn;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemUserProfileFollowButtonLandscapeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only with attachToParent false, because true calls addView on it.
   */
  public static ItemUserProfileFollowButtonLandscapeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_profile_follow_button_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemUserProfileFollowButtonLandscapeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.item_user_profile_follow_btn;
      TextView itemUserProfileFollowBtn = ViewFinder.findChildViewById(rootView, id);
      if (itemUserProfileFollowBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemUserProfileFollowButtonLandscapeBinding((LinearLayout) rootView,
          itemUserProfileFollowBtn);
    }
    // Only the follow button id can reach here, since it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
