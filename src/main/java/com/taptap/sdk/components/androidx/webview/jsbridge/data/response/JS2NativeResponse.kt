package com.taptap.sdk.components.androidx.webview.jsbridge.data.response

/** The answer handed back to the page: [data] is JSON text, or null when there is none. */
data class JS2NativeResponse(
    val success: Boolean,
    val data: String? = null
)
