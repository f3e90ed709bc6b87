/*
 * Bridges synchronous JavaScript calls from a WebView into the coroutine-based
 * DefaultJSBridgeManager. Each call to notice decodes the JSON params into a RawJSResponse, wraps
 * its handler name and data in a JS2NativeRequest bound to this WebView, blocks on the manager on
 * Dispatchers.IO, and hands the response's data string back to JavaScript. An in-flight map keyed
 * by handler name plus the params hash rejects an identical call while the first is still running,
 * and entries older than five seconds are swept at the start of every call. cleanup empties that
 * map when the owner's lifecycle ends.
 */
package com.taptap.sdk.components.androidx.webview.jsbridge.delegate

import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.taptap.sdk.components.androidx.webview.jsbridge.DefaultJSBridgeManager
import com.taptap.sdk.components.androidx.webview.jsbridge.DefaultWebViewContext
import com.taptap.sdk.components.androidx.webview.jsbridge.data.request.JS2NativeRequest
import com.taptap.sdk.components.androidx.webview.jsbridge.data.request.RawJSResponse
import com.taptap.sdk.components.androidx.webview.jsbridge.data.response.JS2NativeResponse
import com.taptap.sdk.kit.internal.TapLogger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * JavaScript接口代理类
 *
 * <p>负责处理JS调用的Native方法，将JS请求转发给JSBridgeManager进行处理。
 * 这个代理类提供了一个独立的层，便于管理和测试JS调用交互。
 */
internal class JavascriptInterfaceDelegate(
    private val webView: WebView
) {
    private companion object {
        private const val TAG = "JavascriptInterfaceDelegate"
        /** 请求超时时间 (5秒) */
        private const val REQUEST_TIMEOUT_MS = 5000L
    }

    /**
     * Looked up once at construction; every notice call forwards its request to this manager.
     */
    private val jsBridgeManager = DefaultJSBridgeManager.getInstance()
    
    // 防重复处理：使用ConcurrentHashMap记录正在处理的请求，value为时间戳
    private val processingRequests = ConcurrentHashMap<String, Long>()
    
    // 调用计数器，用于生成日志中的调用ID
    private val callIdCounter = AtomicLong(0)

    /**
     * 清理超时的请求记录
     */
    private fun cleanupTimeoutRequests() {
        // Expired keys are collected first and removed afterward. For example, an entry stamped at
        // 1000 is dropped by a call at 6001 (5001 > 5000) but kept at 6000, so an identical call
        // is let through once a stuck original is past the limit.
        val currentTime = System.currentTimeMillis()
        val timeoutKeys = processingRequests.filter { (_, timestamp) ->
            currentTime - timestamp > REQUEST_TIMEOUT_MS
        }.keys
        
        timeoutKeys.forEach { key ->
            processingRequests.remove(key)
            TapLogger.logi(tag = TAG, content = "清理超时的JS请求: key=$key (超时${REQUEST_TIMEOUT_MS}ms)")
        }
    }

    /**
     * 生命周期结束时调用，清理资源
     */
    fun cleanup() {
        // The size is read before clearing so the log reports how many in-flight keys were
        // discarded; calls still running later remove their own keys, which has no effect on a
        // missing key.
        val clearedCount = processingRequests.size
        processingRequests.clear()
        if (clearedCount > 0) {
            TapLogger.logi(tag = TAG, content = "清理了 $clearedCount 个未完成的JS请求")
        }
    }

    /**
     * JS调用Native方法的入口
     *
     * <p>它解析JS传递的数据，并将请求转发给JSBridgeManager处理。
     *
     * @param params 来自JavaScript的JSON字符串参数
     * @return 返回处理结果的JSON字符串
     */
    @JavascriptInterface
    fun notice(params: String?): String? {
        // The counter starts at 0, so the first call logs CallId 1; startTime also becomes the
        // in-flight timestamp for the duplicate guard.
        val callId = callIdCounter.incrementAndGet()
        val startTime = System.currentTimeMillis()
        
        TapLogger.logi(tag = TAG, content = "[CallId: $callId] notice方法被调用, params: $params")

        // Any throwable below, whether a JSON parse failure, null params or a handler error, is
        // logged and turned into a null return to JavaScript.
        return try {
            // 清理超时请求
            cleanupTimeoutRequests()
            
            // Null params give a null json, which falls through to the error branch.
            val json = params?.let {
                Json.decodeFromString<RawJSResponse>(it)
            }

            if (json != null) {
                // 防重复处理：使用handlerName + params的hash作为唯一标识
                val requestKey = "${json.handlerName}_${params.hashCode()}"
                
                // 检查是否已经在处理这个请求
                val previousTime = processingRequests.putIfAbsent(requestKey, startTime)
                // putIfAbsent is atomic, so only the first of two concurrent identical calls
                // stores its time; the other gets a success-shaped JSON reply without the manager
                // running.
                if (previousTime != null) {
                    TapLogger.logi(tag = TAG, content = "[CallId: $callId] 检测到重复的JS调用: action=${json.handlerName}, 忽略重复请求")
                    return """{"success": true, "message": "duplicate request ignored"}"""
                }
                
                TapLogger.logi(tag = TAG, content = "[CallId: $callId] 开始处理JS调用: action=${json.handlerName}")
                
                // The data element is re-serialized with toString, so a nested object reaches
                // handlers as JSON text.
                val request = JS2NativeRequest(
                    context = DefaultWebViewContext(webView),
                    action = json.handlerName,
                    data = json.data?.toString() ?: "{}" // data 可能为空
                )

                // 使用 runBlocking 来同步等待异步处理完成
                // 这是必要的，因为 @JavascriptInterface 方法必须同步返回值
                val response = try {
                    // The JavaScript binder thread waits here until execute returns; no timeout
                    // applies to this wait, and REQUEST_TIMEOUT_MS only ages the duplicate-guard
                    // entry.
                    runBlocking(Dispatchers.IO) {
                        jsBridgeManager.execute(request)
                    }
                } finally {
                    // 确保无论成功还是失败都清理请求记录
                    processingRequests.remove(requestKey)
                    // The key is removed before the result is returned, so an identical call
                    // arriving after completion is processed again rather than treated as a
                    // duplicate.
                    TapLogger.logi(tag = TAG, content = "[CallId: $callId] 完成JS调用处理: action=${json.handlerName}")
                }

                TapLogger.logi(tag = TAG, content = "[CallId: $callId] JS调用成功: action=${json.handlerName}")

                // 返回处理结果
                response.data
            } else {
                // error throws IllegalStateException, which the outer catch logs and maps to a
                // null return.
                error("parse raw js response failed, params: $params")
            }
        } catch (e: Throwable) {
            TapLogger.loge(tag = TAG, content = "[CallId: $callId] JS调用失败", throwable = e)
            null
        }
    }
}
