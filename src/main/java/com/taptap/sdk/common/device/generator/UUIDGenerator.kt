/*
 * Makes a new random version 4 UUID string on each call.
 */
package com.taptap.sdk.common.device.generator

import java.util.UUID

class UUIDGenerator {
    fun generate(): String = UUID.randomUUID().toString()
}
