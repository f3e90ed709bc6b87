/*
 * Turns a base64 image sent from JavaScript into a file under filesDir/shared_images and reports
 * its absolute path through onShareSuccess, or a failure through onShareFailed. handle decodes a
 * ShareImageRequest on Dispatchers.IO, blocks the same image from being processed twice at once by
 * keying an in-flight map on the base64 string's hash, then decodes the bitmap and writes it under
 * a timestamped name. Entries older than 30 seconds are swept at the start of each call, and
 * cleanup empties the map. handle returns a success response whether or not the image was saved,
 * so the outcome reaches business code only through the callbacks.
 */
package com.taptap.sdk.components.androidx.webview.jsbridge.handler

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.util.Log
import com.taptap.sdk.components.androidx.webview.jsbridge.JSHandler
import com.taptap.sdk.components.androidx.webview.jsbridge.data.request.JS2NativeRequest
import com.taptap.sdk.components.androidx.webview.jsbridge.data.request.ShareImageRequest
import com.taptap.sdk.components.androidx.webview.jsbridge.data.response.JS2NativeResponse
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * 图片分享处理器
 *
 * 功能：
 * 1. 接收来自 JavaScript 的 base64 图片数据
 * 2. 将 base64 图片转换为 Bitmap
 * 3. 将 Bitmap 保存到内部存储
 * 4. 通过回调传递内部存储的文件访问路径
 *
 * <p>设计说明：
 * 该处理器使用函数式接口与业务代码解耦，业务代码可通过提供成功和失败的回调来处理分享结果。
 *
 * @property action JS 调用的动作名称
 * @property context Android 上下文
 * @property onShareSuccess 分享成功时的回调函数，参数为文件访问路径
 * @property onShareFailed 分享失败时的回调函数，参数为异常对象
 */
class ShareImageHandler(
    override val action: String,
    override val context: Context,
    private val onShareSuccess: (String) -> Unit,
    private val onShareFailed: (Throwable) -> Unit
) : JSHandler {

    private companion object {
        private const val TAG = "ShareImageHandler"
        
        /** 图片存储目录名称 */
        private const val IMAGE_DIR = "shared_images"
        
        /** 图片文件名前缀 */
        private const val IMAGE_PREFIX = "IMG_"
        
        /** 图片压缩质量 (0-100) */
        private const val IMAGE_QUALITY = 100
        
        /** 请求超时时间 (30秒) */
        private const val REQUEST_TIMEOUT_MS = 30000L
    }

    /** 正在处理的请求集合，用于防重复处理 */
    private val processingRequests = ConcurrentHashMap<String, Long>()
    
    /** 请求计数器 */
    private val requestIdCounter = AtomicLong(0)
    
    /**
     * 清理超时的请求记录
     */
    private fun cleanupTimeoutRequests() {
        // An entry stamped at 0 survives a sweep at 30000 and is removed at 30001, after which the
        // same image can be processed again even if the first attempt has not finished.
        val currentTime = System.currentTimeMillis()
        val timeoutKeys = processingRequests.filter { (_, timestamp) ->
            currentTime - timestamp > REQUEST_TIMEOUT_MS
        }.keys

        timeoutKeys.forEach { key ->
            processingRequests.remove(key)
            Log.w(TAG, "清理超时的分享请求: hash=$key (超时${REQUEST_TIMEOUT_MS}ms)")
        }
    }
    
    /**
     * 生命周期结束时调用，清理资源
     */
    fun cleanup() {
        val clearedCount = processingRequests.size
        processingRequests.clear()
        if (clearedCount > 0) {
            Log.i(TAG, "清理了 $clearedCount 个未完成的分享请求")
        }
    }

    override suspend fun handle(request: JS2NativeRequest): JS2NativeResponse {
        // requestId appears only in log lines; the first call logs share_1 followed by the current
        // milliseconds.
        val requestId = "share_${requestIdCounter.incrementAndGet()}_${System.currentTimeMillis()}"
        
        return withContext(Dispatchers.IO) {
            try {
                // 清理超时请求
                cleanupTimeoutRequests()
                
                // 解析请求
                val shareRequest = Json.decodeFromString<ShareImageRequest>(request.data)

                // A missing image throws here before any guard entry exists, so the outer catch
                // reports it through onShareFailed with nothing left to remove.
                val base64Image = checkNotNull(shareRequest.base64Image) { "base64 image is null" }

                // 防重复处理：使用base64图片数据的hash作为唯一标识
                val imageHash = base64Image.hashCode().toString()
                val currentTime = System.currentTimeMillis()

                // 检查是否已经在处理这个图片
                val previousTime = processingRequests.putIfAbsent(imageHash, currentTime)
                // While an identical image is still being saved, this call returns success without
                // invoking either callback.
                if (previousTime != null) {
                    Log.w(TAG, "检测到重复的图片分享请求: hash=$imageHash, 忽略重复请求")
                    return@withContext JS2NativeResponse(true)
                }

                Log.d(TAG, "开始处理图片分享请求: requestId=$requestId, hash=$imageHash")

                try {
                    // 将 base64 转换为 Bitmap 并保存
                    val bitmap = convertBase64ToBitmap(base64Image)
                    val imageFile = saveImageToInternalStorage(bitmap, shareRequest.fileExtension)

                    Log.i(
                        TAG, "图片分享成功: requestId=$requestId, path=${imageFile.absolutePath}"
                    )

                    // 调用业务代码提供的回调
                    onShareSuccess(imageFile.absolutePath)
                } catch (t: Throwable) {
                    // Decode and write failures are reported here, and the finally block then
                    // frees the hash so the same image can be tried again.
                    Log.e(TAG, "图片分享失败: requestId=$requestId", t)
                    onShareFailed(t)
                } finally {
                    // 确保无论成功还是失败都清理请求记录
                    processingRequests.remove(imageHash)
                    Log.d(TAG, "完成图片分享请求处理: requestId=$requestId")
                }
            } catch (t: Throwable) {
                Log.e(TAG, "处理分享请求时发生异常: requestId=$requestId", t)
                onShareFailed(t)
            }

            JS2NativeResponse(true)
        }
    }

    /**
     * 将 base64 字符串转换为 Bitmap
     *
     * @param base64String base64 格式的图片数据
     * @return 解码后的 Bitmap 对象
     * @throws IllegalArgumentException 如果 base64 字符串无效
     */
    private fun convertBase64ToBitmap(base64String: String): Bitmap {
        // A data URL prefix such as data:image/png;base64, is stripped before decoding; malformed
        // base64 makes Base64.decode throw IllegalArgumentException.
        val decodedBytes = Base64.decode(base64String.replace("data:image/\\w+;base64,".toRegex(), ""), Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
    }

    /**
     * 将 Bitmap 保存到内部存储
     *
     * @param bitmap 要保存的 Bitmap 对象
     * @param fileExtension 文件扩展名
     * @return 保存的文件对象
     * @throws java.io.IOException 如果文件写入失败
     */
    private fun saveImageToInternalStorage(bitmap: Bitmap, fileExtension: String): File {
        // 创建图片存储目录
        val imageDir = File(context.filesDir, IMAGE_DIR)
        // The directory is created on the first save and reused afterward.
        if (!imageDir.exists()) {
            imageDir.mkdirs()
        }

        // 生成唯一的文件名
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        // The name is IMG_ followed by the yyyyMMdd_HHmmss time, a dot and the requested
        // extension.
        val fileName = "$IMAGE_PREFIX$timeStamp.$fileExtension"
        val imageFile = File(imageDir, fileName)
        val imageDirPath = imageDir.canonicalPath + File.separator
        // An extension with path separators or .. could resolve outside imageDir. Comparing
        // canonical paths against the directory plus a trailing separator also rejects a sibling
        // folder whose name shares the prefix, and require throws IllegalArgumentException, which
        // reaches onShareFailed.
        require(imageFile.canonicalPath.startsWith(imageDirPath)) { "invalid file extension: $fileExtension" }

        // 将 Bitmap 写入文件, PNG 扩展名写 PNG 数据, 其余写 JPEG
        val format = if (fileExtension.equals("png", ignoreCase = true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        // use closes the stream even if compress or flush throws; Android ignores the quality
        // argument for PNG.
        FileOutputStream(imageFile).use { fos ->
            bitmap.compress(format, IMAGE_QUALITY, fos)
            fos.flush()
        }

        return imageFile
    }
}
