/*
 * Holds one image's metadata, decoded by kotlinx.serialization, with snake_case keys such as
 * medium_url mapped onto Kotlin properties.
 */
package com.taptap.sdk.common.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so missing keys decode to empty strings, width and height of -1,
 * size 0 and a default ImageInfo.
 */
@Serializable
data class Image(
    val url: String = "",
    @SerialName("medium_url")
    val mediumUrl: String = "",
    @SerialName("small_url")
    val smallUrl: String = "",
    @SerialName("original_url")
    val originalUrl: String = "",
    @SerialName("gif_url")
    val gifUrl: String = "",
    @SerialName("original_format")
    val originalFormat: String = "",
    val width: Int = -1,
    val height: Int = -1,
    val color: String = "",
    @SerialName("original_size")
    val originalSize: Int = 0,
    val info: ImageInfo = ImageInfo()
)
