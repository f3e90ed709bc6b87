/*
 * Builder helpers: one wraps a layout and a model in a LayoutViewModel with creation and exposure
 * hooks, and the other builds a ListAdapter and runs the setup block on it.
 */
package com.taptap.sdk.components.androidx.adapter.core

import androidx.annotation.LayoutRes
import com.taptap.sdk.kit.internal.callback.ExposureCallback

inline fun <M> layoutViewModelDsl(
    @LayoutRes layoutRes: Int,
    model: M,
    callback: ExposureCallback? = null,
    crossinline initExposure: DefaultViewHolder.() -> Unit,
    crossinline init: DefaultViewHolder.() -> Unit
): LayoutViewModel<M> {
    return LayoutViewModel<M>(layoutRes, callback).apply {
        setModel(model)
        onCreateViewHolder {
            init()
        }
        //exposure
        onExposure {
            // initExposure is handed to the onExposure hook rather than run here.
            initExposure()
        }
    }
}

inline fun listAdapter(block: ListAdapter.() -> Unit): ListAdapter {
    return ListAdapter().apply {
        block()
    }
}
