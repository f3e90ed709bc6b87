package com.taptap.sdk.login

import com.taptap.sdk.login.api.SetAsStringSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A MAC token: [kid] names it, [macKey] signs the requests made with it. */
@Serializable
data class AccessToken(
    val kid: String,
    @SerialName("access_token")
    val accessToken: String = "",
    @SerialName("token_type")
    val tokenType: String = "mac",
    @SerialName("mac_key")
    val macKey: String,
    @SerialName("mac_algorithm")
    val macAlgorithm: String = "hmac-sha-1",
    @SerialName("scope")
    @Serializable(with = SetAsStringSerializer::class)
    val scopeSet: Set<String> = emptySet(),
    @SerialName("expires_in")
    val expiresIn: Long = 0,
)
