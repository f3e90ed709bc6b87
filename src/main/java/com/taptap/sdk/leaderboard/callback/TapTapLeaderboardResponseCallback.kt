package com.taptap.sdk.leaderboard.callback

/** The class callers extend to hear one leaderboard call's answer. */
abstract class TapTapLeaderboardResponseCallback<T> : ITapTapLeaderboardResponseCallback<T>
