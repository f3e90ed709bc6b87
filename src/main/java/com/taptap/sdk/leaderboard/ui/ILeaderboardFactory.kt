package com.taptap.sdk.leaderboard.ui

import com.taptap.sdk.core.TapTapSdkOptions
import com.taptap.sdk.leaderboard.callback.ITapTapLeaderboardShareCallback

/** Makes the leaderboard page's dialog; the UI module's factory is found by class name. */
interface ILeaderboardFactory {
    /**
     * A dialog showing [url], whose page may ask for the common parameters, share an image (to the
     * share callback of the moment) and open a player's profile.
     */
    fun createLeaderboardDialog(
        url: String,
        sdkOptions: TapTapSdkOptions,
        accessToken: String?,
        shareCallback: () -> ITapTapLeaderboardShareCallback?,
        openUserProfile: (openId: String) -> Unit
    ): ILeaderboardDialogFragment
}
