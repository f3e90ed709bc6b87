/*
 * Holds the SDK version, serialized by kotlinx.serialization under the key "tapsdk_version".
 */
package com.taptap.sdk.openlog.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AppDurationParams(
    @SerialName("tapsdk_version")
    val tapSdkVersion: String
)
