/*
 * Holds a typed reference to the RecyclerView inside the com_taptap_sdk_ui_list_popupwindow
 * layout, whose root is a CardView. The inflate overloads create the views and pass the root to
 * bind. bind makes a single lookup through a_2.a and either returns the binding or throws a
 * NullPointerException carrying the id's resource name.
 */
package com.taptap.sdk.components.androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.taptap.sdk.components.androidx.R;

import l0.a_2;

public final class ComTaptapSdkUiListPopupwindowBinding {
  private final CardView rootView;

  public final RecyclerView comTaptapSdkCommonPopupwindowRecyclerview;

  private ComTaptapSdkUiListPopupwindowBinding(CardView rootView,
      RecyclerView comTaptapSdkCommonPopupwindowRecyclerview) {
    this.rootView = rootView;
    this.comTaptapSdkCommonPopupwindowRecyclerview = comTaptapSdkCommonPopupwindowRecyclerview;
  }

  public CardView getRoot() {
    return rootView;
  }

  public static ComTaptapSdkUiListPopupwindowBinding bind(View rootView) {
    // Only one view needs resolving, so a direct null check replaces the labeled block that the
    // multi-view bindings use to carry the first missing id out.
    int id;
    id = R.id.com_taptap_sdk_common_popupwindow_recyclerview;
    RecyclerView comTaptapSdkCommonPopupwindowRecyclerview = a_2.a(rootView, id);
    if (comTaptapSdkCommonPopupwindowRecyclerview == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires rootView to be a CardView; any other root type throws ClassCastException
    // here.
    return new ComTaptapSdkUiListPopupwindowBinding((CardView) rootView, comTaptapSdkCommonPopupwindowRecyclerview);
  }

  public static ComTaptapSdkUiListPopupwindowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, adding the root to a parent is left to the caller; with true,
   * parent must not be null.
   */
  public static ComTaptapSdkUiListPopupwindowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.com_taptap_sdk_ui_list_popupwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
