package com.taptap.sdk.leaderboard.callback

/** Hears the leaderboard page's share-image calls: the saved image's path, or the failure. */
interface ITapTapLeaderboardShareCallback {
    fun onShareSuccess(localPath: String)

    fun onShareFailed(error: Throwable)
}
