/*
 * The contract for the handler of one action, which a JSBManager finds by action and awaits.
 */
package com.taptap.sdk.components.androidx.webview.jsbridge

import android.content.Context
import com.taptap.sdk.components.androidx.webview.jsbridge.data.request.JS2NativeRequest
import com.taptap.sdk.components.androidx.webview.jsbridge.data.response.JS2NativeResponse

/** Answers the page's calls of one action. */
interface JSHandler {
    /**
     * The key DefaultJSBridgeManager stores this handler under.
     */
    val action: String

    val context: Context

    suspend fun handle(request: JS2NativeRequest): JS2NativeResponse
}
