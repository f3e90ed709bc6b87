/*
 * Reads the open_id string from the request's JSON data, passes it to the callback and reports
 * success; a missing open_id is passed as an empty string.
 */
package com.taptap.sdk.components.androidx.webview.jsbridge.handler

import android.content.Context
import com.taptap.sdk.components.androidx.webview.jsbridge.JSHandler
import com.taptap.sdk.components.androidx.webview.jsbridge.data.request.JS2NativeRequest
import com.taptap.sdk.components.androidx.webview.jsbridge.data.response.JS2NativeResponse
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive

class OpenUserProfileDialogHandler(
    override val action: String,
    override val context: Context,
    private val callback: (String) -> Unit
) : JSHandler {
    override suspend fun handle(request: JS2NativeRequest): JS2NativeResponse {
        val jsonObject = Json.decodeFromString<JsonObject>(request.data)
        // Data that is not a JSON object, or an open_id that is an object or array, throws out of
        // handle; a JSON null yields the text null.
        val openId = jsonObject["open_id"]?.jsonPrimitive?.content ?: ""
        callback(openId)
        return JS2NativeResponse(true)
    }
}
