/*
 * Item contract for the adapter: it holds a model and layout, and binds or unbinds its ViewHolder
 * type.
 */
package com.taptap.sdk.components.androidx.adapter.core

import androidx.recyclerview.widget.RecyclerView

interface ViewModel<M, VH : RecyclerView.ViewHolder> : ViewHolderFactory<VH> {

    var model: M

    val layoutRes: Int

    /**
     * The view type defaults to layoutRes, and the setter ignores assignments.
     */
    var itemViewType: Int
        get() = layoutRes
        set(value) {}

    /**
     * 渲染的时候是否是首次渲染
     */
    var isFirstShown: Boolean

    // 绑定ViewHolder
    fun bindVH(viewHolder: VH, payloads: List<Any>) {}

    // 解绑ViewHolder
    fun unBindVH(viewHolder: VH) {}
}
