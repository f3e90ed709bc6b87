package com.taptap.sdk.login.impl.data.model

/**
 * A sign-in in progress. [id] is the state the page must hand back; [codeVerifier] is the PKCE
 * secret whose challenge the page was given.
 */
data class LoginRequest(
    val id: String,
    val clientId: String,
    val scopes: List<String>,
    val redirectUri: String,
    val codeVerifier: String,
    val codeChallenge: String,
) : java.io.Serializable
