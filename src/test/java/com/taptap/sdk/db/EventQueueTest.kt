/*
 * Checks PersistentQueue against its file: with this config a third enqueue pushes out the oldest
 * event and hands it back, and a fresh queue built on the same config reads back the events the
 * first one holds, removals included.
 */
package com.taptap.sdk.db

import com.taptap.sdk.db.data.model.Event
import com.taptap.sdk.db.processor.EventProcessor
import com.taptap.sdk.db.storage.PersistentQueue
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The event queue's rules: bounded, oldest out first, kept in its file across restarts. */
@RunWith(RobolectricTestRunner::class)
class EventQueueTest {

    @Test
    fun evictsTheOldestAtCapacityAndReloadsItsFileAfterRestart() = runBlocking {
        val config = EventProcessor.Config(RuntimeEnvironment.getApplication(), "queue", 1L shl 20, 2)
        val queue = PersistentQueue(config)
        val (a, b, c) = listOf("a", "b", "c").map { Event(it) }
        assertNull(queue.enqueue(a))
        assertNull(queue.enqueue(b))
        // The third event goes over the two-event bound, so enqueue returns the evicted oldest
        // event, a; the first two enqueues returned null.
        assertEquals(a, queue.enqueue(c))
        assertEquals(listOf(b, c), queue.peek(5))
        assertEquals(listOf(b, c), PersistentQueue(config).peek(5))
        queue.removeAll(listOf(b))
        assertEquals(listOf(c), PersistentQueue(config).peek(5))
    }
}
