package com.taptap.sdk.kit.internal.poller

import com.taptap.sdk.kit.internal.poller.strategy.IPollerStrategy
import com.taptap.sdk.kit.internal.poller.strategy.InfiniteStrategy
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * pollInterval is passed to delay, so it is in milliseconds; it also counts toward
 * elapsedPollTime.
 */
internal class PollerImpl<T>(
    private val coroutineScope: CoroutineScope,
    private val pollInterval: Long = 300L,
    private val pollStrategy: IPollerStrategy = InfiniteStrategy(),
) : Poller<T> {

    private val _pollerStateFlow = MutableStateFlow<PollerState<T>>(PollerState.Initial)

    override val pollerStateFlow: StateFlow<PollerState<T>>
        get() = _pollerStateFlow

    override var isPolling: Boolean = false
        private set

    private var pollerJob: Job? = null

    private var elapsedPollTime: Long = 0

    override fun canPoll(): Boolean =
        isPolling && pollStrategy.canPoll(pollInterval, elapsedPollTime)

    override fun startPoll(pollBlock: suspend () -> T): Job {
        // An earlier poll still running is stopped, so only the newest job polls and counts time.
        stopPoll()
        // Set before launch so that canPoll() inside the coroutine sees true on its first check.
        isPolling = true
        elapsedPollTime = 0

        val pollJob = coroutineScope.launch {
            if (!isActive || !canPoll()) {
                _pollerStateFlow.value = PollerState.Completed
                return@launch
            }

            // The first poll runs at once; the delay only comes between polls.
            var result = pollBlock()
            while (true) {
                _pollerStateFlow.value = PollerState.InProgress(result)
                // Added before the delay, so the strategy sees the time polled so far. With 300
                // ms, after three results it sees 900.
                elapsedPollTime += pollInterval
                delay(pollInterval)
                if (!isActive || !canPoll()) {
                    _pollerStateFlow.value = PollerState.Completed
                    return@launch
                }
                result = pollBlock()
            }
        }

        // This overwrites the Completed set inside the loop. An exception thrown by pollBlock also
        // ends in Completed. Only cancellation, including stopPoll, gives Cancelled.
        // A job that a later startPoll replaced leaves the newer poll alone.
        pollJob.invokeOnCompletion { exception ->
            if (pollerJob != null && pollerJob !== pollJob) return@invokeOnCompletion
            _pollerStateFlow.value =
                if (exception is CancellationException) PollerState.Cancelled else PollerState.Completed
            stopPoll()
        }

        pollerJob = pollJob
        return pollJob
    }

    override fun stopPoll() {
        isPolling = false
        pollerJob?.cancel()
        pollerJob = null
    }
}
