/*
 * Models one ranked score entry decoded by kotlinx.serialization: rank and score values, their
 * display strings, the submission time and the submitting user.
 */
package com.taptap.sdk.leaderboard.data.response.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so JSON lacking any key still decodes; the snake_case keys map
 * through SerialName.
 */
@Serializable
data class Score(
    val rank: Long? = null,

    @SerialName("rank_display")
    val rankDisplay: String? = null,

    val score: Long? = null,

    @SerialName("score_display")
    val scoreDisplay: String? = null,

    @SerialName("score_submitted_time")
    val scoreSubmittedTime: Long? = null,

    val user: User? = null
) {
    /**
     * Each user field is also optional and defaults to null.
     */
    @Serializable
    data class User(
        val avatar: Image? = null,
        val name: String? = null,
        val openid: String? = null,
        val unionid: String? = null
    )
}
