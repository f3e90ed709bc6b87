package com.taptap.sdk.components.androidx.webview.jsbridge.data.request

import com.taptap.sdk.components.androidx.webview.jsbridge.DefaultWebViewContext

/** A call of the page: its action and its data as JSON text. */
data class JS2NativeRequest(
    val context: DefaultWebViewContext,
    val action: String,
    val data: String
)
