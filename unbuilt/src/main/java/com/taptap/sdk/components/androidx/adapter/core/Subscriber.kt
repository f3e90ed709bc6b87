/*
 * Optional callbacks for binding, unbinding and window attach or detach of item views, each with
 * an empty default.
 */
package com.taptap.sdk.components.androidx.adapter.core

import androidx.recyclerview.widget.RecyclerView

interface Subscriber {

    fun unBindViewHolder(position: Int){}
    fun onBindViewHolder(position: Int, payloads: List<Any>){}

    fun onViewAttachedToWindow(
        holder: RecyclerView.ViewHolder,
        attachPosition: Int
    ) {}

    fun onViewDetachedFromWindow(
        holder: RecyclerView.ViewHolder,
        detachPosition: Int
    ) {}
}
