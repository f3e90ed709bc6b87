package com.taptap.sdk.kit.internal.utils

import android.os.Build

/**
 * The user agent the SDK reports to its web pages and trackers.
 */
object PlatformXUA {
    val trackUA: String
        get() = "V=1&PN=TapSDK&VN=4.9.6&LOC=${java.util.Locale.getDefault()}&PLT=Android" +
            "&OSV=${Build.VERSION.RELEASE}&DT=${Build.MODEL}"
}
