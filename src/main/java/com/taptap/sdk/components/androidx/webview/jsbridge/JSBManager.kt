package com.taptap.sdk.components.androidx.webview.jsbridge

import com.taptap.sdk.components.androidx.webview.jsbridge.data.request.JS2NativeRequest
import com.taptap.sdk.components.androidx.webview.jsbridge.data.response.JS2NativeResponse

/** Routes the page's calls to the handler registered for their action. */
interface JSBManager {
    fun registerHandler(handler: JSHandler)

    suspend fun execute(request: JS2NativeRequest): JS2NativeResponse
}
