/*
 * Extensions that read the adapter, item ViewModel and RecyclerView back from tags on a
 * ViewHolder's itemView, plus a typed view lookup.
 */
package com.taptap.sdk.components.androidx.adapter.core

import android.view.View

import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

import com.taptap.sdk.components.androidx.R

inline fun <reified Adapter> RecyclerView.ViewHolder.getAdapter(): Adapter? {
    // Because Adapter is reified, as? checks the real type and yields null on a mismatch or a
    // missing tag.
    return itemView.getTag(R.id.adapter) as? Adapter
}

fun <M> RecyclerView.ViewHolder.getModel(): M? {
    // The cast to M is unchecked because M is erased, so a wrong type argument fails only where
    // the result is used.
    return (itemView.getTag(R.id.adapter_item) as? ViewModel<*, *>)?.model as? M
}

fun RecyclerView.ViewHolder.getRecyclerView(): RecyclerView? {
    return itemView.getTag(R.id.adapter_recyclerView) as? RecyclerView
}

inline fun <reified T : View> RecyclerView.ViewHolder.getView(@IdRes id: Int): T {
    return itemView.findViewById(id)
}

inline fun <reified VM : ViewModel<*, *>> RecyclerView.ViewHolder.getViewModel(): VM? {
    return itemView.getTag(R.id.adapter_item) as? VM
}
