package com.taptap.sdk.leaderboard.data.response

import com.taptap.sdk.leaderboard.data.response.common.Leaderboard
import com.taptap.sdk.leaderboard.data.response.common.Score
import kotlinx.serialization.Serializable

/** The player's score on each leaderboard they have one in. */
@Serializable
data class LeaderboardGroupResponse(
    val list: List<Item> = emptyList()
) {
    @Serializable
    data class Item(val leaderboard: Leaderboard? = null, val score: Score? = null)
}
