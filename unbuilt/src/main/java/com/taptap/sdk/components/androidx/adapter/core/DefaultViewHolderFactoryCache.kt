/*
 * Keeps one ViewModel per view type in a SparseArray so the registered instance can be looked up
 * later, and the first registration of a type wins.
 */
package com.taptap.sdk.components.androidx.adapter.core

import android.util.SparseArray
import androidx.annotation.IntRange

class DefaultViewHolderFactoryCache : ViewHolderFactoryCache<ViewModel<*, *>> {

    private val typeInstances: SparseArray<ViewModel<*, *>> = SparseArray()

    override fun clear() {
        typeInstances.clear()
    }

    override fun contains(@IntRange(from = 0, to = Integer.MAX_VALUE.toLong()) type: Int): Boolean {
        // indexOfKey returns a negative index when the key is absent.
        return typeInstances.indexOfKey(type) >= 0
    }

    override fun get(@IntRange(from = 0, to = Integer.MAX_VALUE.toLong()) type: Int): ViewModel<*, *> {
        // Call contains first, because an unregistered type has no entry in the array.
        return typeInstances[type]
    }

    override fun register(
        @IntRange(from = 0, to = Integer.MAX_VALUE.toLong()) type: Int,
        item: ViewModel<*, *>
    ): Boolean {
        // A duplicate type is ignored and returns false, so register(3, a) followed by register(3,
        // b) leaves a.
        if (!contains(type)) {
            typeInstances.put(type, item)
            return true
        }
        return false
    }
}
