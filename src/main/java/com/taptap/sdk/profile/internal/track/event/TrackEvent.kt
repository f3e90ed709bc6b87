/*
 * Defines an event that submits itself on its coroutine scope; its parameters are immutable and
 * are changed by returning a modified copy.
 */
package com.taptap.sdk.profile.internal.track.event

import kotlinx.coroutines.CoroutineScope

interface TrackEvent {
    fun submit()

    val trackParams: TrackParams

    val coroutineScope: CoroutineScope

    data class TrackParams(
        val action: String = "",
        val page: String = "",
        val objectType: String = "",
        val ctx: Map<String, String> = emptyMap(),
        val extras: Map<String, String> = emptyMap(),
        val args: Map<String, String> = emptyMap()
    ) {
        /**
         * The reducer runs on a copy, so this instance stays unchanged whatever the reducer
         * returns.
         */
        fun reduce(reducer: TrackParams.() -> TrackParams): TrackParams {
            return reducer(this.copy())
        }
    }
}
