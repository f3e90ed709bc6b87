/*
 * Builds the JSON payload of each event by merging built-in and custom properties, then hands it
 * to an EventProcessor that uploads it. The processor is kept between init calls for the same
 * context.
 */
package com.taptap.sdk.core

import com.taptap.sdk.db.data.model.Event
import com.taptap.sdk.db.processor.EventProcessor
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.identifier.TapIdentifierUtil
import com.taptap.sdk.kit.internal.utils.PlatformXUA
import org.json.JSONObject

/**
 * The game's event tracking. Each event carries the built-in parameters (device id, channel, ...)
 * and the options' properties; TapTapSdk.init must run first, events before it are dropped.
 */
object TapTapEvent {

    private const val TAG = "TapTapEvent"

    private const val EVENT_URL = "https://event-cn.example/event/v1/batch"

    @Volatile
    private var processor: EventProcessor? = null

    private lateinit var clientId: String
    private lateinit var options: TapTapEventOptions

    /** The queue of the app; a later init of the same app keeps it rather than open its file twice. */
    private var queue: EventProcessor? = null

    internal fun initialize(sdkOptions: TapTapSdkOptions, eventOptions: TapTapEventOptions) {
        clientId = sdkOptions.clientId
        options = eventOptions
        // Reuses the queue only when its context is the very same object; otherwise a new
        // processor is made and started, so the events it finds are uploaded.
        val eventQueue = queue?.takeIf { it.config.context === TapTapKit.context } ?: EventProcessor(
            EventProcessor.Config(TapTapKit.context, "tapsdk_event_queue", 1024 * 1024, 1000),
            EVENT_URL
        ).also { queue = it; it.start() }
        // With tracking off, processor stays null and logEvent drops every event, though the queue
        // was still started.
        processor = eventQueue.takeIf { eventOptions.enableTapTapEvent }
        if (processor != null && !eventOptions.disableAutoLogDeviceLogin) logEvent("device_login", null)
    }

    @JvmStatic
    fun logEvent(name: String, properties: JSONObject?) {
        val processor = processor ?: return TapLogger.logw(TAG, "event $name dropped: not enabled")
        // A null device id leaves the key out, since put with null removes it.
        val builtIn = JSONObject()
            .put("device_id", TapIdentifierUtil.getDeviceId(TapTapKit.context))
            .put("channel", options.channel)
            .put("os", "Android")
            .put("sdk_version", "4.9.6")
            .put("ua", PlatformXUA.trackUA)
        // Copies the options' properties by reparsing their text, so the call's properties added
        // next never change the options.
        val custom = JSONObject(options.properties.toString())
        properties?.keys()?.forEach { custom.put(it, properties.get(it)) }
        // The later source wins on shared keys: with overrideBuiltInParameters on, a custom
        // "channel" of "y" replaces the built-in one; with it off, the built-in value stays.
        val (first, last) = if (options.overrideBuiltInParameters) builtIn to custom else custom to builtIn
        val merged = JSONObject()
        listOf(first, last).forEach { source -> source.keys().forEach { merged.put(it, source.get(it)) } }
        val payload = JSONObject()
            .put("name", name)
            .put("client_id", clientId)
            .put("time", System.currentTimeMillis())
            .put("properties", merged)
        processor.process(Event(payload.toString()))
    }
}
