/*
 * Creates a holder of type VH, given the parent ViewGroup it will sit in and an inflater for its
 * views.
 */
package com.taptap.sdk.components.androidx.adapter.core;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface ViewHolderFactory<VH extends RecyclerView.e0_2> {
    VH getViewHolder(ViewGroup parent, LayoutInflater inflater);
}
