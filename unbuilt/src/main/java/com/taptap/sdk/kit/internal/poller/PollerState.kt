package com.taptap.sdk.kit.internal.poller

/**
 * StateFlow skips values equal to the current one. Repeated objects emit once, and an InProgress
 * whose result equals the previous one is not delivered again.
 */
sealed class PollerState<out T> {
    /**
     * Completed state of the poller. This state is emitted when polling is done. (when poll
     * strategy can no longer poll)
     */
    object Completed : PollerState<Nothing>()

    /**
     * Cancelled state of the poller. This state is emitted when polling is cancelled.
     * */
    object Cancelled : PollerState<Nothing>()

    /**
     * Initial state of the poller. This state is emitted when poller is created.
     */
    object Initial : PollerState<Nothing>()

    /**
     * In progress state of the poller. This state is emitted when poller is running.
     */
    data class InProgress<R>(val result: R) : PollerState<R>()
}
