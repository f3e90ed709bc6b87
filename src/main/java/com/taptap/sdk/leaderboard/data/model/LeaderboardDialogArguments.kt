package com.taptap.sdk.leaderboard.data.model

/** What the leaderboard page shows: a leaderboard and its collection ("public" or "friends"). */
data class LeaderboardDialogArguments(
    val leaderboardId: String,
    val collection: String
)
