/*
 * Models the JSON body returned after submitting leaderboard scores, mapping snake_case keys to
 * properties; because every field has a default, missing keys decode to empty strings, false, zero
 * or an empty list rather than failing.
 */
package com.taptap.sdk.leaderboard.data.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SubmitScoresResponse(
  @SerialName("results") val items: List<Item> = emptyList()
) {
  @Serializable
  data class Item(
    @SerialName("leaderboard_id") val leaderboardId: String = "",
    @SerialName("openid") val openId: String = "",
    @SerialName("period_token") val periodToken: String = "",
    @SerialName("score_result") val score: Score? = null,
    @SerialName("unionid") val unionId: String = ""
  ) {
    /**
     * Item.score stays null when the score_result key is absent, so callers must check it before
     * reading newBest or rawScore.
     */
    @Serializable
    data class Score(
      @SerialName("new_best") val newBest: Boolean = false,
      @SerialName("raw_score") val rawScore: Long = 0,
      @SerialName("score_display") val scoreDisplay: String = ""
    )
  }
}
