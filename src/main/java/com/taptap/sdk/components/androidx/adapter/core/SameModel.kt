/*
 * Compares list models: the same item by uniqueId, the same content by equals, and by default no
 * change payload.
 */
package com.taptap.sdk.components.androidx.adapter.core

/**
 * 比较两个模型相同地抽象出来
 */
interface SameModel {

    var uniqueId: String

    //unique
    fun <T : SameModel> isSameModelAs(model: T): Boolean {
        return uniqueId == model.uniqueId
    }

    fun <T : SameModel> isContentTheSameAs(model: T): Boolean {
        return this == model
    }

    /**
     *  比较
     */
    fun <T : SameModel> getChangePayload(newItem: T): Any? {
        // Null means no partial-update payload.
        return null
    }
}
