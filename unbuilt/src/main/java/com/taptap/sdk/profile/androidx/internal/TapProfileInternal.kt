/*
 * Opens the profile screen by wrapping the two ids in dialog arguments, building the activity
 * intent from them and starting it from the kit's stored context.
 */
package com.taptap.sdk.profile.androidx.internal

import android.content.Intent

import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.profile.androidx.internal.ui.UserProfileActivity
import com.taptap.sdk.profile.androidx.internal.ui.UserProfileDialogArguments

internal object TapProfileInternal {
    fun showProfile(
        openId: String = "",
        unionId: String = "",
    ) {
        val intent = UserProfileActivity.createIntent(
            UserProfileDialogArguments(
                openId = openId,
                unionId = unionId
            )
        )
        TapTapKit.context.startActivity(intent)
    }
}
