package com.taptap.sdk.kit.internal

import android.util.Log

/**
 * The SDK's log: debug and info lines are written only while TapTapKit.enableLog is on, warnings
 * and errors always.
 */
object TapLogger {

    fun logd(tag: String, content: String) {
        if (TapTapKit.enableLog) Log.d(tag, content)
    }

    fun logi(tag: String, content: String) {
        if (TapTapKit.enableLog) Log.i(tag, content)
    }

    fun logw(tag: String, content: String) {
        Log.w(tag, content)
    }

    fun loge(tag: String, content: String = "", throwable: Throwable? = null) {
        Log.e(tag, content, throwable)
    }
}
