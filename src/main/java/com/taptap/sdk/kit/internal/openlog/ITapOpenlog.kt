/*
 * Declares reporting of technical and business log events with string properties; business events
 * also take a category.
 */
package com.taptap.sdk.kit.internal.openlog

internal interface ITapOpenlog {
    fun reportTechnicalLog(
        eventName: String,
        properties: Map<String, String>
    )
    fun reportBusinessLog(
        category: String = "",
        eventName: String,
        properties: Map<String, String>
    )
}
