/*
 * Pairs a leaderboard identifier with an SDK user identifier as one serializable value.
 */
package com.taptap.sdk.leaderboard.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized keys are leaderboard_id and sdk_user_id rather than the property names.
 */
@Serializable
internal data class LeaderboardFilterArguments(
    @SerialName("leaderboard_id")
    val leaderboardId: String,
    @SerialName("sdk_user_id")
    val sdkUserId: String
)
