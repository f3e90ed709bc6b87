/*
 * Serializable pairing of VideoInfo with a thumbnail Image, where each missing field decodes as a
 * default instance of its type.
 */
package com.taptap.sdk.common.model

import kotlinx.serialization.Serializable

@Serializable
data class Video(
    val info: VideoInfo = VideoInfo(),
    val thumbnail: Image = Image(),
)
