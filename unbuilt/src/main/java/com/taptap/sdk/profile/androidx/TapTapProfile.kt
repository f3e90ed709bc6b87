/*
 * Public entry point that forwards the open and union ids to the internal profile launcher.
 */
package com.taptap.sdk.profile.androidx

import com.taptap.sdk.profile.androidx.internal.TapProfileInternal

object TapTapProfile {

    @JvmStatic
    fun showProfile(
        openId: String = "",
        unionId: String = "",
    ) {
        TapProfileInternal.showProfile(openId, unionId)
    }

}
