/*
 * An SDK error carrying a numeric code with its message and cause.
 */
package com.taptap.sdk.kit.internal.exception

class TapTapException(
    val code: Int,
    override val message: String,
    override val cause: Throwable? = null
) : Exception(message, cause)
