/*
 * Wraps the item_filter_category_selected layout, exposing its ConstraintLayout root, the
 * selectedIndicator View and the tvCategoryName TextView. The inflate overloads build the views
 * and hand the root to bind, which sends both ids through a_2.a. bind returns a binding only when
 * both results are non-null; otherwise it throws a NullPointerException naming the first missing
 * id.
 */
package com.taptap.sdk.leaderboard.androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taptap.sdk.leaderboard.androidx.R;

import l0.a_2;

public final class ItemFilterCategorySelectedBinding {
  private final ConstraintLayout rootView;

  public final View selectedIndicator;

  public final TextView tvCategoryName;

  private ItemFilterCategorySelectedBinding(ConstraintLayout rootView, View selectedIndicator,
      TextView tvCategoryName) {
    this.rootView = rootView;
    this.selectedIndicator = selectedIndicator;
    this.tvCategoryName = tvCategoryName;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemFilterCategorySelectedBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // selectedIndicator is checked first. So if both views are missing, the message carries the
    // resource name of selectedIndicator, not tvCategoryName.
    missingId: {
      id = R.id.selectedIndicator;
      View selectedIndicator = a_2.a(rootView, id);
      if (selectedIndicator == null) {
        break missingId;
      }

      id = R.id.tvCategoryName;
      TextView tvCategoryName = a_2.a(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; another root type passes
      // both lookups and then throws ClassCastException here.
      return new ItemFilterCategorySelectedBinding((ConstraintLayout) rootView, selectedIndicator,
          tvCategoryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ItemFilterCategorySelectedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, adding the root to a parent is left to the caller; with true,
   * parent must not be null.
   */
  public static ItemFilterCategorySelectedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_filter_category_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
