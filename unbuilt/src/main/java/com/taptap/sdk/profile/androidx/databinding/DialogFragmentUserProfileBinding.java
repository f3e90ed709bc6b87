/*
 * Binds the user profile dialog layout, whose root LinearLayout holds a RecyclerView. inflate
 * builds the view tree and delegates to bind, which checks that the RecyclerView exists before it
 * constructs the binding.
 */
package com.taptap.sdk.profile.androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.taptap.sdk.profile.androidx.R;

import l0.ViewFinder;

public final class DialogFragmentUserProfileBinding {
  private final LinearLayout rootView;

  public final RecyclerView rcv;

  public final LinearLayout userProfileDialogContainer;

  private DialogFragmentUserProfileBinding(LinearLayout rootView, RecyclerView rcv,
      LinearLayout userProfileDialogContainer) {
    this.rootView = rootView;
    this.rcv = rcv;
    this.userProfileDialogContainer = userProfileDialogContainer;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogFragmentUserProfileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the parent with attachToParent false lets it supply layout parameters; a null parent
   * works only when attachToParent is false.
   */
  public static DialogFragmentUserProfileBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogFragmentUserProfileBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.rcv;
      RecyclerView rcv = ViewFinder.findChildViewById(rootView, id);
      if (rcv == null) {
        break missingId;
      }

      // The container is the root view itself rather than a looked-up child, so it needs no null
      // check and is the same object that getRoot returns.
      LinearLayout userProfileDialogContainer = (LinearLayout) rootView;

      return new DialogFragmentUserProfileBinding((LinearLayout) rootView, rcv,
          userProfileDialogContainer);
    }
    // Reached only when rcv is missing; getResourceName turns the id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
