/*
 * Lets several WebViewClients share one WebView's client slot by forwarding callbacks to a list in
 * insertion order. Page-finished events, both error overloads and SSL errors go to every client. A
 * URL override stops at the first client that returns true. Callbacks not overridden here reach no
 * listed client.
 */
package com.taptap.sdk.components.androidx.webview.client

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class CompositeWebViewClient : WebViewClient() {
    /**
     * Duplicates are allowed, so a client added twice gets each event twice, and remove drops only
     * one occurrence.
     */
    private val clients = mutableListOf<WebViewClient>()

    fun add(client: WebViewClient) = apply {
        clients.add(client)
    }

    fun remove(client: WebViewClient) {
        clients.remove(client)
    }

    fun clear() {
        clients.clear()
    }

    override fun onPageFinished(view: WebView, url: String) {
        // The base implementation runs before any listed client sees the event.
        super.onPageFinished(view, url)
        clients.forEach { it.onPageFinished(view, url) }
    }

    /** The first added client that takes the url over wins. */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
        clients.any { it.shouldOverrideUrlLoading(view, url) }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError
        ) {
        clients.forEach { it.onReceivedError(view, request, error) }
    }
    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        clients.forEach { it.onReceivedError(view, errorCode, description, failingUrl) }
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        clients.forEach { it.onReceivedSslError(view, handler, error) }
    }
}
