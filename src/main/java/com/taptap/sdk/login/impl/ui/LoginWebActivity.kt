/*
 * Shows the sign-in page in a WebView and turns the first URL under the request's redirect URI
 * into a LoginResponse for LoginManager. The companion's intent() writes the request and the start
 * URL as extras, and onCreate reads them back. The kept request goes back to LoginManager twice,
 * once with the answer and again from onDestroy, because onRedirect finishes the activity.
 */
package com.taptap.sdk.login.impl.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.taptap.sdk.components.androidx.webview.TapSDKWebViewFactory
import com.taptap.sdk.components.androidx.webview.inteceptor.Interceptor
import com.taptap.sdk.login.impl.core.LoginManager
import com.taptap.sdk.login.impl.data.model.LoginRequest
import com.taptap.sdk.login.impl.data.model.LoginResponse

/**
 * The sign-in screen: shows the sign-in page and hands its redirect (code and state, or an error)
 * to LoginManager. Closed without an answer, it cancels the sign-in.
 */
class LoginWebActivity : Activity() {

    /**
     * Held in a field so that onDestroy can name the request that is ending.
     */
    private var request: LoginRequest? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val request = intent.getSerializableExtra(EXTRA_REQUEST) as LoginRequest
        this.request = request
        // Returning true takes over the URL so the WebView never loads the redirect, and null
        // leaves it to the rest of the chain. Because the match is a prefix,
        // redirectUri?code=x&state=y is caught whatever its query holds.
        val redirect = Interceptor<String, Boolean> { url ->
            if (url.startsWith(request.redirectUri)) true.also { onRedirect(Uri.parse(url)) } else null
        }
        val webView = TapSDKWebViewFactory.create(this)
            .applyTapSDKBasicSettings()
            .withDefaultWebViewClient(Interceptor.Chain(listOf(redirect), false))
            .withDefaultWebChromeClient()
            .build()
        setContentView(webView)
        webView.loadUrl(intent.getStringExtra(EXTRA_URL)!!)
    }

    private fun onRedirect(uri: Uri) {
        // A missing state becomes an empty id, not null. error_description wins over error, so a
        // redirect with only error=access_denied gives errorMessage access_denied.
        val response = LoginResponse(
            id = uri.getQueryParameter("state").orEmpty(),
            code = uri.getQueryParameter("code"),
            errorMessage = uri.getQueryParameter("error_description") ?: uri.getQueryParameter("error"),
        )
        LoginManager.getInstance().handleLoginResponse(this, request, response)
        finish()
    }

    override fun onDestroy() {
        LoginManager.getInstance().onActivityDestroy(request)
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_REQUEST = "login_request"
        private const val EXTRA_URL = "login_url"

        fun intent(context: Context, request: LoginRequest, url: String): Intent =
            Intent(context, LoginWebActivity::class.java)
                .putExtra(EXTRA_REQUEST, request)
                .putExtra(EXTRA_URL, url)
    }
}
