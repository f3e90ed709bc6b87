/*
 * build creates the random state id and the verifier–challenge pair that LoginCoordinator keys its
 * entries on and later checks. pageUrl puts that state and the challenge into the authorize page's
 * query, so the page can hand the state back with its code.
 */
package com.taptap.sdk.login.impl.core

import android.net.Uri
import com.taptap.sdk.core.TapTapSdkOptions
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.login.impl.data.model.LoginRequest
import com.taptap.sdk.login.impl.utils.CodeUtil
import com.taptap.sdk.login.impl.utils.WebViewUriProvider

/** Makes sign-in requests (state and PKCE secret) and the address of their sign-in page. */
class LoginRequestBuilder(private val sdkOptions: TapTapSdkOptions) {

    fun build(scopes: List<String>): LoginRequest {
        // The verifier stays in the request and never goes into the URL; only its S256 challenge
        // is sent, and LoginResponseHandler later sends the verifier with the code.
        val verifier = CodeUtil.randomString()
        // The id is both the OAuth state and the coordinator's pending-map key.
        return LoginRequest(
            id = CodeUtil.randomString(16),
            clientId = sdkOptions.clientId,
            scopes = scopes,
            redirectUri = REDIRECT_URI,
            codeVerifier = verifier,
            codeChallenge = CodeUtil.codeChallenge(verifier)
        )
    }

    /**
     * Scopes are joined with single spaces before encoding; for example, the scopes a and b become
     * "a b".
     */
    fun pageUrl(request: LoginRequest): String =
        Uri.parse(WebViewUriProvider.provide(TapTapKit.isRND(), sdkOptions.region) + WebViewUriProvider.AUTHORIZE_PATH)
            .buildUpon()
            .appendQueryParameter("client_id", request.clientId)
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter("redirect_uri", request.redirectUri)
            .appendQueryParameter("state", request.id)
            .appendQueryParameter("code_challenge", request.codeChallenge)
            .appendQueryParameter("code_challenge_method", "S256")
            .appendQueryParameter("scope", request.scopes.joinToString(" "))
            .build().toString()

    private companion object {
        // The page and the code exchange both read this value through request.redirectUri, so they
        // always send the same one.
        const val REDIRECT_URI = "tapsdk://authorize"
    }
}
