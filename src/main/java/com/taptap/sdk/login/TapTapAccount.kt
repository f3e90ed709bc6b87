package com.taptap.sdk.login

import kotlinx.serialization.Serializable

/** The signed-in player. */
@Serializable
data class TapTapAccount(
    val openId: String,
    val unionId: String,
    val name: String,
    val avatar: String = "",
    val accessToken: AccessToken,
)
