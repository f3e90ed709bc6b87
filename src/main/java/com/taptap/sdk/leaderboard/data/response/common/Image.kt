/*
 * Holds image data decoded from JSON by kotlinx.serialization, mapping snake_case keys onto
 * camelCase properties.
 */
package com.taptap.sdk.leaderboard.data.response.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties without defaults are required keys, so decoding fails if one is missing; gifUrl,
 * height, width and originalSize become null when absent.
 */
@Serializable
data class Image(
    val color: String,
    @SerialName("gif_url")
    val gifUrl: String? = null,
    val height: Int? = null,
    val width: Int? = null,
    @SerialName("medium_url")
    val mediumUrl: String,
    @SerialName("original_format")
    val originalFormat: String,
    @SerialName("original_size")
    val originalSize: Int? = null,
    @SerialName("original_url")
    val originalUrl: String,
    @SerialName("small_url")
    val smallUrl: String,
    val url: String
)
