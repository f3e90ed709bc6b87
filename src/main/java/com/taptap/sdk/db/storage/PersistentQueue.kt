/*
 * Keeps a bounded first-in-first-out queue of Event objects in memory and mirrors it to a file in
 * the app's files directory using Java serialization. The constructor blocks until the file has
 * been loaded into the deque. After that, each enqueue or removeAll rewrites the whole file from a
 * snapshot of the deque. File reads and writes share one Mutex and run on the IO dispatcher. If
 * the file content is oversized, unreadable or of the wrong type, the file is emptied, so startup
 * gives an empty queue instead of failing.
 */
package com.taptap.sdk.db.storage

import android.util.Log
import com.taptap.sdk.db.data.model.Event
import com.taptap.sdk.db.processor.EventProcessor
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.RandomAccessFile
import java.nio.channels.FileChannel
import java.util.concurrent.ConcurrentLinkedDeque
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class PersistentQueue(
    private val config: EventProcessor.Config
) {
    companion object {
        private const val TAG = "PersistentQueue"
    }
    
    /**
     * Holds events with the oldest at the head: new events are added at the tail and eviction
     * polls from the head.
     */
    private val queue = ConcurrentLinkedDeque<Event>()
    private val persistentFile = File(config.context.filesDir, config.fileName)
    /**
     * Only load and save take this lock, so one file write never overlaps another write or a read.
     */
    private val fileLock = Mutex()
    
    init {
        // runBlocking makes construction wait until the persisted events are in the deque, so the
        // first calls already see them.
        runBlocking {
            val loadedEvents = load()
            queue.addAll(loadedEvents)
            Log.d(TAG, "加载了 ${loadedEvents.size} 个持久化事件")
        }
    }
    
    /**
     * Writes nothing to truncate the file to zero bytes; the next load then sees size 0 and
     * returns an empty list.
     */
    private fun clearFile() {
        try {
            persistentFile.bufferedWriter(Charsets.UTF_8).use { writer ->
                writer.write("")//Clear file
                writer.flush()
            }
            Log.i(TAG, "已清空文件")
        } catch (e: Exception) {
            Log.e(TAG, "清空文件失败", e)
        }
    }

    private suspend fun load(): List<Event> = withContext(Dispatchers.IO) {
        fileLock.withLock {
            try {
                if (!persistentFile.exists()) {
                    Log.d(TAG, "文件不存在，返回空列表")
                    return@withContext emptyList()
                }

                // A size of 0 returns early, and a size above config.maxSize clears the file; only
                // sizes in between are mapped and deserialized.
                val fileSize = persistentFile.length()
                if (fileSize <= 0) {
                    Log.d(TAG, "文件为空")
                    return@withContext emptyList()
                }

                // 检查文件真实大小
                if (fileSize > config.maxSize) {
                    Log.e(TAG, "文件大小异常: $fileSize > ${config.maxSize}，清空文件")
                    clearFile()
                    return@withContext emptyList()
                }

                val actualData = readFromFile(fileSize)

                Log.d(TAG, "读取数据: $fileSize 字节（文件实际大小）")

                // The file must hold exactly one serialized List; anything else throws and is
                // handled by the catch below.
                ObjectInputStream(ByteArrayInputStream(actualData)).use { input ->
                    val data = input.readObject()
                    validateEvents(data)
                }

            } catch (e: Throwable) {
                // Catching Throwable also covers class-loading errors; clearing the file stops the
                // same bad data from being read again on the next start.
                Log.e(TAG, "加载失败，清空文件: ${e.message}", e)
                clearFile()
                emptyList()
            }
        }
    }
    /**
     * Maps the file read-only from offset 0 and copies length bytes into a new array; load passes
     * a length it has already checked against maxSize.
     */
    private fun readFromFile(length:Long):ByteArray = RandomAccessFile(persistentFile, "r").use { file->
        val channel=file.channel
        val buffer=channel.map(FileChannel.MapMode.READ_ONLY,0,length)

        val bytes=ByteArray(length.toInt())
        buffer.get(bytes)
        bytes
    }

    private suspend fun save(){
        withContext(Dispatchers.IO){
            fileLock.withLock {
                try {
                    // Serializes a list snapshot of the deque, so events added during the write
                    // are not included in it.
                    val dataBytes=ByteArrayOutputStream().use { byteArrayOutputStream ->
                        ObjectOutputStream(byteArrayOutputStream).use {
                            it.writeObject(queue.toList())
                            byteArrayOutputStream.toByteArray()
                        }
                    }
                    val fileSize=dataBytes.size.toLong()
                    // When the data is too large, the file keeps its previous content while the
                    // in-memory queue still holds the new state.
                    if (fileSize>config.maxSize){
                        Log.e(TAG, "数据过大: $fileSize > ${config.maxSize}")
                        return@withContext
                    }
                    RandomAccessFile(persistentFile,"rw").use { file->
                        file.setLength(fileSize)//truncate to real size

                        file.channel.map(FileChannel.MapMode.READ_WRITE,0,fileSize)
                            .put(dataBytes)
                    }
                    Log.d(TAG, "保存成功: ${queue.size} 个事件, 文件大小: $fileSize 字节")
                }catch (e: Throwable) {
                    Log.e(TAG, "保存失败", e)
                }
            }
        }
    }

    /**
     * Checks the outer type and then every element; for example, [event, "x"] fails and reports
     * index 1.
     */
    private fun validateEvents(data: Any?): List<Event> {
        if (data !is List<*>) {
            throw IllegalStateException("数据类型错误：期望 List<Event>，实际是 ${data?.javaClass?.name}")
        }

        // 找到第一个不是 Event 的元素
        val invalidIndex = data.indexOfFirst { it !is Event }
        if (invalidIndex != -1) {
            throw IllegalStateException("List[$invalidIndex] 元素类型错误：期望 Event，实际是 ${data[invalidIndex]?.javaClass?.name}")
        }
        @Suppress("UNCHECKED_CAST")
        return data as List<Event>
    }

    suspend fun enqueue(event: Event): Event? {
        // Example with capacity 3 and 3 events queued: the oldest is polled and returned, the new
        // event is appended, and the size stays 3.
        val evicted: Event? =if (getQueueSize() >= config.eventQueueCapacity) {
           queue.poll()
        }else {
            null
        }
        queue.add(event)
        save()
        return evicted

    }

    fun getQueueSize(): Int = queue.size

    fun isNotEmpty(): Boolean = queue.isNotEmpty()

    /**
     * Returns up to n events from the head without removing them; asking for 5 with 2 queued gives
     * 2.
     */
    fun peek(n: Int): List<Event> {
        require(n >= 0) { "n must be > 0" }
        if (n == 0) return emptyList()

        val result = mutableListOf<Event>()
        var count = 0
        val iterator = queue.iterator()

        while (iterator.hasNext() && count < n) {
            result.add(iterator.next())
            count++
        }
        return result
    }

    suspend fun removeAll(events:List<Event>){
        // Removal matches elements using Event equality; the remaining queue is then rewritten to
        // the file.
        queue.removeAll(events)
        save()
    }

}
