/*
 * Holds a serializable id; updatedAt is skipped by serialization and always defaults to creation
 * time.
 */
package com.taptap.sdk.gid.data.response

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
internal data class Gid(
    val id: String,
    @Transient val updatedAt: Long = System.currentTimeMillis(),
)
