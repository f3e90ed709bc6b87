package com.taptap.sdk.components.androidx.recyclerview

import adapter.ItemAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Helpers that pair a RecyclerView with an ItemAdapter; update only works on views set up with
 * bind.
 */
object RecyclerViewExtension {

    /**
     * 将 RecyclerView 绑定到 ItemAdapter 和 LayoutManager。
     *
     * @param layoutManager 可选的 RecyclerView.LayoutManager，如果未提供，则默认为 LinearLayoutManager。
     * @return ItemAdapter 实例。
     */
    fun RecyclerView.bind(layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(this.context)): ItemAdapter {
        this.layoutManager = layoutManager
        return ItemAdapter().also {
            this.adapter = it
        }
    }

    /**
     * 更新 RecyclerView 的数据集。
     *
     * @param newItems 要更新到适配器中的新项目列表。
     */
    fun RecyclerView.update(newItems: List<Any>) {
        // A missing adapter or one of another type makes this a silent no-op, so update before
        // bind has no effect.
        val adapter = this.adapter as? ItemAdapter ?: return
        adapter.setItems(newItems)
        adapter.notifyDataSetChanged()
    }
}
