/*
 * Wraps the leaderboard_view_empty_tips layout, exposing its ConstraintLayout root, the
 * ivEmptyIcon ImageView and two TextViews, tvEmptyDescription and tvEmptyTitle. inflate builds the
 * tree and passes its root to bind. bind resolves the three ids through a_2.a in a fixed order and
 * returns a binding only when all three are non-null; otherwise it throws a NullPointerException
 * naming the first id that failed.
 */
package com.taptap.sdk.leaderboard.androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taptap.sdk.leaderboard.androidx.R;

import l0.a_2;

public final class LeaderboardViewEmptyTipsBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivEmptyIcon;

  public final TextView tvEmptyDescription;

  public final TextView tvEmptyTitle;

  private LeaderboardViewEmptyTipsBinding(ConstraintLayout rootView, ImageView ivEmptyIcon,
      TextView tvEmptyDescription, TextView tvEmptyTitle) {
    this.rootView = rootView;
    this.ivEmptyIcon = ivEmptyIcon;
    this.tvEmptyDescription = tvEmptyDescription;
    this.tvEmptyTitle = tvEmptyTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LeaderboardViewEmptyTipsBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run icon, then description, then title, and each assigns id before its call, so
    // a break carries the id just tried. Example: with the icon and description present but the
    // title absent, id ends as R.id.tv_empty_title, and the message carries that resource name.
    missingId: {
      id = R.id.iv_empty_icon;
      ImageView ivEmptyIcon = a_2.a(rootView, id);
      if (ivEmptyIcon == null) {
        break missingId;
      }

      id = R.id.tv_empty_description;
      TextView tvEmptyDescription = a_2.a(rootView, id);
      if (tvEmptyDescription == null) {
        break missingId;
      }

      id = R.id.tv_empty_title;
      TextView tvEmptyTitle = a_2.a(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout, or ClassCastException is
      // thrown after all three lookups pass.
      return new LeaderboardViewEmptyTipsBinding((ConstraintLayout) rootView, ivEmptyIcon,
          tvEmptyDescription, tvEmptyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static LeaderboardViewEmptyTipsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true; with false, adding the root is left to
   * the caller.
   */
  public static LeaderboardViewEmptyTipsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.leaderboard_view_empty_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
