/*
 * Wraps the inflated dialog_fragment_leaderboard layout in an object holding typed references to
 * its FrameLayout root, the leaderboard_web_close ImageView and the webViewContainer FrameLayout.
 * The inflate overloads build the view tree and pass its root to bind. bind resolves each child
 * once through ViewFinder.findChildViewById. If any lookup yields null, bind throws a
 * NullPointerException naming that id, so callers get either a complete binding or none.
 */
package com.taptap.sdk.leaderboard.androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.taptap.sdk.leaderboard.androidx.R;

import l0.ViewFinder;

public final class DialogFragmentLeaderboardBinding {
  private final FrameLayout rootView;

  public final ImageView leaderboardWebClose;

  public final FrameLayout webViewContainer;

  private DialogFragmentLeaderboardBinding(FrameLayout rootView, ImageView leaderboardWebClose,
      FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.leaderboardWebClose = leaderboardWebClose;
    this.webViewContainer = webViewContainer;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a FrameLayout. Otherwise the cast in the return throws ClassCastException
   * after both lookups have already succeeded.
   */
  public static DialogFragmentLeaderboardBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.leaderboard_web_close;
      ImageView leaderboardWebClose = ViewFinder.findChildViewById(rootView, id);
      if (leaderboardWebClose == null) {
        break missingId;
      }

      id = R.id.webViewContainer;
      FrameLayout webViewContainer = ViewFinder.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      return new DialogFragmentLeaderboardBinding((FrameLayout) rootView, leaderboardWebClose,
          webViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DialogFragmentLeaderboardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false and then added by hand, so bind always receives
   * the inflated root rather than parent. parent must be non-null when attachToParent is true.
   */
  public static DialogFragmentLeaderboardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
