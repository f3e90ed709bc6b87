package com.taptap.sdk.kit.internal.utils

import android.os.Build
import java.util.Locale

/**
 * The user agent the SDK reports to its web pages and trackers.
 */
object PlatformXUA {
    val trackUA: String
        get() = "SDK-Android/4.9.6 (Android ${Build.VERSION.RELEASE}; ${Build.MODEL}; ${Locale.getDefault()})"
}
