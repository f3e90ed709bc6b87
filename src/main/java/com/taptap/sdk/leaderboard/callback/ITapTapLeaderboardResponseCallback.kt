package com.taptap.sdk.leaderboard.callback

/** Hears the answer of one leaderboard call. */
interface ITapTapLeaderboardResponseCallback<T> {
    fun onSuccess(data: T)

    fun onFailure(errorCode: Int, message: String)
}
