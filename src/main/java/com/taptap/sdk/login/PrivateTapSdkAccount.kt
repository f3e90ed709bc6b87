package com.taptap.sdk.login

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The sign-in server's account answer: the player, their access token, and the token that signs
 * the SDK's own requests.
 */
@Serializable
data class PrivateTapSdkAccount(
    @SerialName("sdk_token")
    val sdkToken: AccessToken,
    val token: AccessToken,
    val user: User,
) {
    @Serializable
    data class User(
        val openid: String,
        val unionid: String,
        val name: String,
        val avatar: String = "",
    )

    fun convertAsTapTapAccount(): TapTapAccount =
        TapTapAccount(user.openid, user.unionid, user.name, user.avatar, token)
}
