/*
 * Lets several WebChromeClients share one WebView's chrome client slot. Only onProgressChanged is
 * forwarded, to each client in the order added, so no other chrome callback reaches them.
 */
package com.taptap.sdk.components.androidx.webview.client

import android.webkit.WebChromeClient
import android.webkit.WebView

class CompositeChromeClient() : WebChromeClient() {
    private val clients = mutableListOf<WebChromeClient>()

    fun add(client: WebChromeClient) = apply {
        clients.add(client)
    }

    fun remove(client: WebChromeClient) {
        clients.remove(client)
    }

    fun clear() {
        clients.clear()
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        clients.forEach { it.onProgressChanged(view, newProgress) }
    }

}
