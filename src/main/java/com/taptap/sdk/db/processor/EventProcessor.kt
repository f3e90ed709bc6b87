/*
 * Every call is a coroutine on a single-thread dispatcher, so enqueues, uploads and removals never
 * overlap. A failed send stops the loop, and the kept batch is tried again at the next start or
 * process.
 */
package com.taptap.sdk.db.processor

import android.content.Context
import com.taptap.sdk.common.network.resolveUrl
import com.taptap.sdk.db.data.model.Event
import com.taptap.sdk.db.storage.PersistentQueue
import com.taptap.sdk.kit.internal.TapLogger
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Queues events in a PersistentQueue and uploads them in batches to [uploadUrl]; a batch leaves
 * the queue only once the server has accepted it. One thread does all the work, in order.
 */
class EventProcessor(val config: Config, private val uploadUrl: String) {

    data class Config(
        val context: Context,
        val fileName: String,
        val maxSize: Long,
        val eventQueueCapacity: Int
    )

    /**
     * The one thread is named after the file; SupervisorJob keeps a failed job from cancelling
     * later ones.
     */
    private val scope = CoroutineScope(
        SupervisorJob() + Executors.newSingleThreadExecutor { Thread(it, config.fileName) }
            .asCoroutineDispatcher()
    )

    private val client = OkHttpClient()

    /**
     * Lazy, so the file is first opened on the worker thread.
     */
    private val queue: PersistentQueue by lazy { PersistentQueue(config) }

    /** Sends what an earlier run left in the queue. */
    fun start(): Job = scope.launch { upload() }

    fun process(event: Event): Job = scope.launch {
        // A non-null return of enqueue is logged as the dropped event; the upload runs either way.
        queue.enqueue(event)?.let { TapLogger.logw(TAG, "queue full, dropped ${it.id}") }
        upload()
    }

    private suspend fun upload() {
        while (queue.isNotEmpty()) {
            val batch = queue.peek(BATCH_SIZE)
            // Stops on failure so that a refused batch is never removed.
            if (!send(batch)) return
            queue.removeAll(batch)
        }
    }

    private fun send(batch: List<Event>): Boolean {
        // The payloads are already JSON, so they are joined raw: {"a":1} and {"b":2} give
        // {"events":[{"a":1},{"b":2}]}.
        val body = batch.joinToString(",", "{\"events\":[", "]}") { it.payload }
        val request = Request.Builder()
            .url(resolveUrl(uploadUrl))
            .post(body.toRequestBody("application/json".toMediaType()))
            .build()
        return try {
            // A blocking call on the worker thread; use closes the response.
            client.newCall(request).execute().use { it.isSuccessful }
                .also { if (!it) TapLogger.logw(TAG, "upload refused, ${batch.size} events kept") }
        } catch (e: Exception) {
            TapLogger.loge(TAG, "upload failed, ${batch.size} events kept", e)
            false
        }
    }

    private companion object {
        const val TAG = "EventProcessor"
        const val BATCH_SIZE = 50
    }
}
