/*
 * Answers a JavaScript request, without reading its data, with a JSON-encoded CommonResponse
 * holding the user agent, fixed platform, name and version strings, the SDK client id and token,
 * the access token given at construction, and the device id, returned as the response's data
 * string.
 */
package com.taptap.sdk.components.androidx.webview.jsbridge.handler

import android.content.Context
import android.util.Log
import com.taptap.sdk.components.androidx.webview.jsbridge.JSHandler
import com.taptap.sdk.components.androidx.webview.jsbridge.data.request.JS2NativeRequest
import com.taptap.sdk.components.androidx.webview.jsbridge.data.response.CommonResponse
import com.taptap.sdk.components.androidx.webview.jsbridge.data.response.JS2NativeResponse
import com.taptap.sdk.core.TapTapSdkOptions
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.identifier.TapIdentifierUtil
import com.taptap.sdk.kit.internal.utils.PlatformXUA
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class TapSdkCommonParamsHandler(
    override val action: String,
    override val context: Context,
    private val sdkOptions: TapTapSdkOptions,
    private val accessToken: String?
) : JSHandler {

    override suspend fun handle(request: JS2NativeRequest): JS2NativeResponse {
        // A null device id becomes an empty string, while a null accessToken is passed through
        // unchanged.
        val commonResponse = CommonResponse(
            ua = PlatformXUA.trackUA,
            platform = "Android",
            game_name = "TapLeaderboard",
            version = "4.9.6",
            os = "Android",
            client_id = sdkOptions.clientId,
            client_token = sdkOptions.clientToken,
            access_token = accessToken,
            device_id = TapIdentifierUtil.getDeviceId(TapTapKit.context) ?: ""
        )

        // Encoded with the default Json configuration, so field names match the CommonResponse
        // property names.
        val data = Json.encodeToString(commonResponse)
        // 响应中含有令牌，不写入日志
        Log.i("TapSDKJSBBridge", "common params prepared")

        return JS2NativeResponse(true, data)
    }

}
