/*
 * Binds the dialog_fragment_filter layout to typed references: its FrameLayout root and two
 * RecyclerViews, rvLeftCategories and rvRightItems. inflate creates the tree and passes its root
 * to bind. bind resolves each id through a_2.a in declaration order and either builds the binding
 * or throws a NullPointerException naming the first id that came back null.
 */
package com.taptap.sdk.leaderboard.androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.taptap.sdk.leaderboard.androidx.R;

import l0.a_2;

public final class DialogFragmentFilterBinding {
  private final FrameLayout rootView;

  public final RecyclerView rvLeftCategories;

  public final RecyclerView rvRightItems;

  private DialogFragmentFilterBinding(FrameLayout rootView, RecyclerView rvLeftCategories,
      RecyclerView rvRightItems) {
    this.rootView = rootView;
    this.rvLeftCategories = rvLeftCategories;
    this.rvRightItems = rvRightItems;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static DialogFragmentFilterBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If rvLeftCategories is absent, id still holds R.id.rvLeftCategories when the break lands.
    // The error then reports that id even when rvRightItems is also absent.
    missingId: {
      id = R.id.rvLeftCategories;
      RecyclerView rvLeftCategories = a_2.a(rootView, id);
      if (rvLeftCategories == null) {
        break missingId;
      }

      id = R.id.rvRightItems;
      RecyclerView rvRightItems = a_2.a(rootView, id);
      if (rvRightItems == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout, or ClassCastException is thrown
      // after both lookups pass.
      return new DialogFragmentFilterBinding((FrameLayout) rootView, rvLeftCategories,
          rvRightItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DialogFragmentFilterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since the inflated root is added to it by
   * hand.
   */
  public static DialogFragmentFilterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
