/*
 * Maps a page of leaderboard scores from JSON, paged by a continuation token and a truncation
 * flag.
 */
package com.taptap.sdk.leaderboard.data.response

import com.taptap.sdk.leaderboard.data.response.common.Leaderboard
import com.taptap.sdk.leaderboard.data.response.common.Score
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a missing key decodes to null, or to false for is_truncated.
 */
@Serializable
data class LeaderboardScoresResponse2 (

    @SerialName("leaderboard")
    val leaderboard: Leaderboard? = null,

    @SerialName("scores")
    val scores: List<Score>? = null,

    @SerialName("next_continuation_token")
    val nextContinuationToken: String? = null,

    @SerialName("is_truncated")
    val isTruncated: Boolean = false

)
