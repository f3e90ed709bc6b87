/*
 * Pairs an ErrorCode with a message; LeaderboardInterface.submit takes it.
 */
package com.taptap.sdk.leaderboard.data.error

data class LeaderboardError(
    val code: ErrorCode,
    val message: String
)
