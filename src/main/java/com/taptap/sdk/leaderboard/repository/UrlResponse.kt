/*
 * Deserializable response holding a url object with browser, uri and webview strings.
 */
package com.taptap.sdk.leaderboard.repository

import kotlinx.serialization.Serializable

@Serializable
internal data class UrlResponse(val url: Url) {
    @Serializable
    data class Url(val browser: String, val uri: String, val webview: String)
}
