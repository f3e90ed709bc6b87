/*
 * Binds the portrait follow-button item: a LinearLayout root containing one TextView button.
 * inflate builds the tree and calls bind, which verifies the button exists before it constructs
 * the binding.
 */
package com.taptap.sdk.profile.androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taptap.sdk.profile.androidx.R;

import l0.ViewFinder;

public final class ItemUserProfileFollowButtonPortraitBinding {
  private final LinearLayout rootView;

  public final TextView itemUserProfileFollowBtn;

  private ItemUserProfileFollowButtonPortraitBinding(LinearLayout rootView,
      TextView itemUserProfileFollowBtn) {
    this.rootView = rootView;
    this.itemUserProfileFollowBtn = itemUserProfileFollowBtn;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemUserProfileFollowButtonPortraitBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, since the view is added to it here; the
   * parent is passed to the inflater only for layout parameters.
   */
  public static ItemUserProfileFollowButtonPortraitBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_profile_follow_button_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemUserProfileFollowButtonPortraitBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.item_user_profile_follow_btn;
      // This shares item_user_profile_follow_btn with the landscape layout, so either
      // orientation's root passes this check if it contains that id.
      TextView itemUserProfileFollowBtn = ViewFinder.findChildViewById(rootView, id);
      if (itemUserProfileFollowBtn == null) {
        break missingId;
      }

      return new ItemUserProfileFollowButtonPortraitBinding((LinearLayout) rootView,
          itemUserProfileFollowBtn);
    }
    // getResourceName turns the failing id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
