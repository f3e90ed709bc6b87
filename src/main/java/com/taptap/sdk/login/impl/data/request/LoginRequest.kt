package com.taptap.sdk.login.impl.data.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The body of the code-for-account exchange. */
@Serializable
data class LoginRequest(
    @SerialName("client_id")
    val clientId: String,
    val code: String,
    @SerialName("code_verifier")
    val codeVerifier: String,
    @SerialName("grant_type")
    val grantType: String,
    @SerialName("redirect_uri")
    val redirectUri: String,
    val info: String,
)
