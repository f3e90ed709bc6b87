/*
 * Maps a JSON page of leaderboard scores onto Kotlin properties through kotlinx.serialization.
 */
package com.taptap.sdk.leaderboard.data.response

import com.taptap.sdk.leaderboard.data.response.common.Leaderboard
import com.taptap.sdk.leaderboard.data.response.common.Score
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails when scores or next_page is missing or null, because only leaderboard has a
 * default.
 */
@Serializable
data class LeaderboardScoresResponse(
    @SerialName("leaderboard")
    val leaderboard: Leaderboard? = null,

    @SerialName("scores")
    val scores: List<Score>,

    @SerialName("next_page")
    val nextPage: String
)
