/*
 * A result contract with success, cancel and failure outcomes.
 */
package com.taptap.sdk.kit.internal.callback

import com.taptap.sdk.kit.internal.exception.TapTapException

interface TapTapCallback<T> {
    fun onSuccess(data: T)

    fun onCancel()

    fun onFail(exception: TapTapException)
}
