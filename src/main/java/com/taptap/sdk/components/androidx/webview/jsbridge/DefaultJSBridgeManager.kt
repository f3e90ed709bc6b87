/*
 * Keeps one JSHandler per action in a single shared instance and sends each request to the handler
 * of its action.
 */
package com.taptap.sdk.components.androidx.webview.jsbridge

import com.taptap.sdk.components.androidx.webview.jsbridge.data.request.JS2NativeRequest
import com.taptap.sdk.components.androidx.webview.jsbridge.data.response.JS2NativeResponse
import java.util.concurrent.ConcurrentHashMap

/**
 * The process-wide manager. A handler registered for an action replaces the earlier one.
 */
class DefaultJSBridgeManager private constructor() : JSBManager {

    /**
     * A concurrent map, so handlers can be registered while requests are handled on other threads.
     */
    private val handlers = ConcurrentHashMap<String, JSHandler>()

    override fun registerHandler(handler: JSHandler) {
        handlers[handler.action] = handler
    }

    /**
     * An unknown action gives a failure whose data names it, e.g. {"error":"no handler for foo"}.
     */
    override suspend fun execute(request: JS2NativeRequest): JS2NativeResponse =
        handlers[request.action]?.handle(request)
            ?: JS2NativeResponse(false, """{"error":"no handler for ${request.action}"}""")

    companion object {
        private val INSTANCE = DefaultJSBridgeManager()

        fun getInstance(): DefaultJSBridgeManager = INSTANCE
    }
}
