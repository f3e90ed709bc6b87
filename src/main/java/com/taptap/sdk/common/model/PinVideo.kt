/*
 * Serializable pairing of a duration with a thumbnail Image, where a missing duration decodes as 0
 * and a missing thumbnail as Image().
 */
package com.taptap.sdk.common.model

import kotlinx.serialization.Serializable

@Serializable
data class PinVideo(
    val duration: Long = 0,
    val thumbnail: Image = Image(),
)
