/*
 * Wraps the item_filter_leaderboard_selected layout, exposing its LinearLayout root, the
 * radioButton ImageView and the tvOptionName TextView. The inflate overloads create the views and
 * pass the root to bind. bind checks both ids through a_2.a in order and either builds the binding
 * or throws a NullPointerException naming the first id that resolved to null.
 */
package com.taptap.sdk.leaderboard.androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taptap.sdk.leaderboard.androidx.R;

import l0.a_2;

public final class ItemFilterLeaderboardSelectedBinding {
  private final LinearLayout rootView;

  public final ImageView radioButton;

  public final TextView tvOptionName;

  private ItemFilterLeaderboardSelectedBinding(LinearLayout rootView, ImageView radioButton,
      TextView tvOptionName) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.tvOptionName = tvOptionName;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemFilterLeaderboardSelectedBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // radioButton is looked up first. If it is missing, the break fires before tvOptionName is
    // tried, and the message names radioButton.
    missingId: {
      id = R.id.radioButton;
      ImageView radioButton = a_2.a(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.tvOptionName;
      TextView tvOptionName = a_2.a(rootView, id);
      if (tvOptionName == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; a different root type throws
      // ClassCastException after both lookups succeed.
      return new ItemFilterLeaderboardSelectedBinding((LinearLayout) rootView, radioButton,
          tvOptionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemFilterLeaderboardSelectedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated without attaching so bind sees the item's own root. parent must be
   * non-null when attachToParent is true.
   */
  public static ItemFilterLeaderboardSelectedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_filter_leaderboard_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
