package com.taptap.sdk.leaderboard.callback

/** Hears the errors the leaderboard reports outside a call's own callback, such as NOT_LOGIN. */
interface TapTapLeaderboardCallback {
    fun onLeaderboardResult(code: Int, message: String)
}
