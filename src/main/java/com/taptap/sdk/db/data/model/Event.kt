package com.taptap.sdk.db.data.model

import java.util.UUID

/**
 * One queued event: [payload] is the JSON text that is uploaded. Kept in the queue's file through
 * Java serialization.
 */
data class Event(
    val payload: String,
    val id: String = UUID.randomUUID().toString(),
) : java.io.Serializable
