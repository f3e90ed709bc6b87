package com.taptap.sdk.components.androidx.webview.jsbridge

import android.webkit.WebView

/** The WebView a call of the page came from. */
class DefaultWebViewContext(val webView: WebView)
