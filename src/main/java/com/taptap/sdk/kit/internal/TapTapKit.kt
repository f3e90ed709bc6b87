package com.taptap.sdk.kit.internal

import android.annotation.SuppressLint
import android.content.Context

/**
 * Process-wide state of the SDK, set by TapTapSdk.init.
 */
@SuppressLint("StaticFieldLeak")
object TapTapKit {

    /** The application context; read before init it throws. */
    lateinit var context: Context

    var enableLog: Boolean = false

    /** The RND (test) environment is never chosen by this app. */
    fun isRND(): Boolean = false
}
