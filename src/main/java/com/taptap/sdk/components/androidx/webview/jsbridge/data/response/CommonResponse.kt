package com.taptap.sdk.components.androidx.webview.jsbridge.data.response

import kotlinx.serialization.Serializable

/** The common parameters the leaderboard page asks for. */
@Serializable
data class CommonResponse(
    val ua: String,
    val platform: String,
    val game_name: String,
    val version: String,
    val os: String,
    val client_id: String,
    val client_token: String,
    val access_token: String?,
    val device_id: String
)
