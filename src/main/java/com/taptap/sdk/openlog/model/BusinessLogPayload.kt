package com.taptap.sdk.openlog.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Properties are left out of serialization and need their default for decoding, so only toMap
 * carries those entries.
 */
@Serializable
data class BusinessLogPayload(
    val action: String,
    @SerialName("tapsdk_project")
    val customProject: String,
    @SerialName("tapsdk_version")
    val version: String,
    @Transient
    val properties: Map<String, String> = mapOf()
) {
    // The fixed keys take precedence over entries with the same name in properties
    fun toMap(): Map<String, Any> =
        properties + mapOf(
            "action" to action,
            "tapsdk_project" to customProject,
            "tapsdk_version" to version
        )
}
