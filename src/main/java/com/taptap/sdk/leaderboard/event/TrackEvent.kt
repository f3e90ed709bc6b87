/*
 * Declares a trackable event: immutable parameters, a coroutine scope to run on, and a submit that
 * reports it.
 */
package com.taptap.sdk.leaderboard.event

import kotlinx.coroutines.CoroutineScope

interface TrackEvent {
    val trackParams: TrackParams

    val coroutineScope: CoroutineScope

    fun submit()

    data class TrackParams(
        val action: String = "",
        val page: String = "",
        val objectType: String = "",
        val ctx: Map<String, String?> = emptyMap(),
        val extras: Map<String, String?> = emptyMap(),
        val args: Map<String, String?> = emptyMap()
    ) {
        // Passes the reducer a shallow copy, so the maps are shared but the receiver's fields
        // never change.
        fun reduce(reducer: (TrackParams) -> TrackParams): TrackParams {
            return reducer(copy())
        }
    }
}
