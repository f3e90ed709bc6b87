/*
 * Holds openId and unionId strings; either may be omitted when decoding and then defaults to
 * empty.
 */
package com.taptap.sdk.leaderboard.data.model

import kotlinx.serialization.Serializable

@Serializable
data class UserProfileDialogArguments(
    val openId: String = "",
    val unionId: String = ""
)
