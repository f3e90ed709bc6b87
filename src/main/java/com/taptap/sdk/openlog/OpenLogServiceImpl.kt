/*
 * Turns SDK modules' technical and business log calls into JSON events and queues them in one
 * EventProcessor. The processor is created lazily and started once for each application context.
 * Each ITapOpenlog from obtainOpenlog writes its project and version into every payload.
 */
package com.taptap.sdk.openlog

import com.taptap.sdk.common.services.OpenLogService
import com.taptap.sdk.db.data.model.Event
import com.taptap.sdk.db.processor.EventProcessor
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.openlog.ITapOpenlog
import com.taptap.sdk.openlog.model.BusinessLogPayload
import com.taptap.sdk.openlog.model.TechnicalLogPayload
import com.taptap.sdk.servicemanager.annotation.Service
import org.json.JSONObject

/**
 * Reports the SDK modules' logs to the openlog collection, through an event queue of its own.
 */
@Service
internal class OpenLogServiceImpl : OpenLogService {

    /**
     * Replaced by a new, started processor whenever TapTapKit.context is no longer the same object
     * as the one it was built with.
     */
    private var processor: EventProcessor? = null

    /** The queue of the app the SDK was last started in. */
    @Synchronized
    private fun processor(): EventProcessor = processor?.takeIf { it.config.context === TapTapKit.context }
        ?: EventProcessor(
            EventProcessor.Config(TapTapKit.context, "tapsdk_openlog_queue", 1024 * 1024, 1000),
            "https://openlog-cn.example/openlog/v1/batch"
        ).also { processor = it; it.start() }

    override fun obtainOpenlog(project: String, version: String): ITapOpenlog = object : ITapOpenlog {
        override fun reportTechnicalLog(eventName: String, properties: Map<String, String>) =
            report(TechnicalLogPayload(eventName, project, version, properties).toMap())

        override fun reportBusinessLog(category: String, eventName: String, properties: Map<String, String>) =
            report(BusinessLogPayload(eventName, project, version, properties).toMap())
    }

    private fun report(payload: Map<String, Any>) {
        // The time is stamped at report time in milliseconds. JSONObject.put replaces any time key
        // the payload already had.
        val json = JSONObject(payload).put("time", System.currentTimeMillis())
        processor().process(Event(json.toString()))
    }
}
