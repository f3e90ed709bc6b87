/*
 * Builds a leaderboard tracking event step by step and reports it in the background as a business
 * log. Each Builder setter folds a change into an immutable TrackParams. build() hands those
 * params to the event. submit() then starts a coroutine that flattens the non-empty fields into a
 * string map and sends it through the open-log instance obtained when the event was constructed.
 */
package com.taptap.sdk.leaderboard.event

import com.taptap.sdk.common.services.OpenLogService
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.servicemanager.ServiceManager
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

internal class DefaultTrackEvent private constructor(override val trackParams: TrackEvent.TrackParams) :
    TrackEvent {

    private constructor(builder: Builder) : this(builder.params)

    override val coroutineScope: CoroutineScope =
        Executors.newSingleThreadExecutor { Thread("TapLeaderboard") }.asCoroutineDispatcher().let {
            CoroutineScope(it)
        }

    private val openLogService by lazy {
        ServiceManager.getService(OpenLogService::class.java)!!
    }

    /**
     * Built during construction, so the lazy service lookup runs right away. If getService returns
     * null, `!!` throws here.
     */
    private val openLog = openLogService.obtainOpenlog("TapLeaderboard", "4.9.6")

    override fun submit() {
        // Passing Dispatchers.Default replaces the scope's own dispatcher, so submitInternal runs
        // on the Default pool and submit returns before anything is reported.
        coroutineScope.launch(Dispatchers.Default) {
            submitInternal()
        }
    }

    private fun submitInternal() {
        // Only non-empty fields become entries, and action is sent as the event name, not as an
        // entry. Each map is JSON-encoded into one string, and a null encoding is stored as the
        // placeholder text instead of dropping the key.
        val actionParams = mutableMapOf<String, String>()
        if (trackParams.page.isNotEmpty()) {
            actionParams += "page" to trackParams.page
        }
        if (trackParams.objectType.isNotEmpty()) {
            actionParams += "object_type" to trackParams.objectType
        }
        if (trackParams.ctx.isNotEmpty()) {
            actionParams += ("ctx" to (TapJson.encodeToString(trackParams.ctx)
                ?: "json convert error"))
        }
        if (trackParams.extras.isNotEmpty()) {
            actionParams += ("extra" to (TapJson.encodeToString(trackParams.extras)
                ?: "json convert error"))
        }
        if (trackParams.args.isNotEmpty()) {
            actionParams += ("args" to (TapJson.encodeToString(trackParams.args)
                ?: "json convert error"))
        }

        TapLogger.logi(
            "TapLeaderboard",
            "reportBizLog: action=${trackParams.action}, params=$actionParams"
        )

        // If openLog is null nothing is sent, though the log line above is still written.
        openLog?.reportBusinessLog(eventName = trackParams.action, properties = actionParams)
    }

    /**
     * Every setter swaps params for a new copy, so repeating a key replaces its value:
     * putCtx("a","1") then putCtx("a","2") leaves ctx = {a=2}.
     */
    class Builder(action: String) {
        var params = TrackEvent.TrackParams(action = action)
            private set

        fun objectType(objectType: String) = apply {
            params = params.reduce {
                it.copy(objectType = objectType)
            }
        }

        fun page(page: String) = apply {
            params = params.reduce {
                it.copy(page = page)
            }
        }

        fun putCtx(key: String, value: String) = apply {
            params = params.reduce {
                it.copy(ctx = it.ctx + (key to value))
            }
        }

        fun putExtras(key: String, value: String) = apply {
            params = params.reduce {
                it.copy(extras = it.extras + (key to value))
            }
        }

        /**
         * Only args accepts null values, which go to the JSON encoder as they are.
         */
        fun putArgs(key: String, value: String?) = apply {
            params = params.reduce {
                it.copy(args = it.args + (key to value))
            }
        }

        /**
         * The event keeps the params held at this moment, so later Builder calls do not change an
         * event already built.
         */
        fun build() = DefaultTrackEvent(this)

    }

}
