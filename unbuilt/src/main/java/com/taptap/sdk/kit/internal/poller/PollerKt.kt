/*
 * Adds a factory on Poller's companion that returns a PollerImpl, under a fixed JVM class name.
 */
@file:JvmName("PollerKt")

package com.taptap.sdk.kit.internal.poller

import com.taptap.sdk.kit.internal.poller.strategy.IPollerStrategy
import com.taptap.sdk.kit.internal.poller.strategy.InfiniteStrategy
import kotlinx.coroutines.CoroutineScope

/**
 * Unlike PollerImpl's constructor, pollInterval must be given here, while pollStrategy still
 * defaults to InfiniteStrategy.
 */
fun <T> Poller.Companion.create(
    coroutineScope: CoroutineScope,
    pollInterval: Long,
    pollStrategy: IPollerStrategy = InfiniteStrategy()
): Poller<T> = PollerImpl(coroutineScope, pollInterval, pollStrategy)
