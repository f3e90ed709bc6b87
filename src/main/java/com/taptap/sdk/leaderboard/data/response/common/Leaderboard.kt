/*
 * Describes a leaderboard decoded with kotlinx.serialization; every property has a default, so
 * absent JSON keys give empty values or null instead of a decoding error.
 */
package com.taptap.sdk.leaderboard.data.response.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Leaderboard(
    @SerialName("available_periods")
    val availablePeriods: List<Period> = emptyList(),
    val background: Image? = null,
    val id: String = "",
    val name: String = "",
    val period: Period? = null,
    val score: Score? = null,
) {
    /**
     * Serves both as the current period and as each entry of availablePeriods.
     */
    @Serializable
    data class Period(
        val display: String? = null,
        @SerialName("period_token")
        val periodToken: String? = null,
    )
}
