/*
 * Creates a WebView and configures it through a chained builder, and later clears or disposes of
 * it. create wraps a new WebView in WebViewBuilder. The builder's init makes two composite clients
 * the WebView's only page and chrome clients, and every later add call appends a listener to one
 * of them. Each builder method acts on the WebView at once and returns the builder, and build
 * hands back that same WebView. Cleaner resets a WebView's content, and its destroy method also
 * detaches the view and releases it.
 */
package com.taptap.sdk.components.androidx.webview

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.taptap.sdk.components.androidx.webview.client.CompositeChromeClient
import com.taptap.sdk.components.androidx.webview.client.CompositeWebViewClient
import com.taptap.sdk.components.androidx.webview.inteceptor.Interceptor
import com.taptap.sdk.components.androidx.webview.jsbridge.DefaultJSBridgeManager
import com.taptap.sdk.components.androidx.webview.jsbridge.JSBManager
import com.taptap.sdk.components.androidx.webview.jsbridge.JSHandler
import com.taptap.sdk.components.androidx.webview.jsbridge.delegate.JavascriptInterfaceDelegate
import com.taptap.sdk.kit.internal.utils.PlatformXUA

object TapSDKWebViewFactory {

    /**
     * The annotation suppresses the lint warning for enabling JavaScript, which
     * applyTapSDKBasicSettings does.
     */
    @SuppressLint("SetJavaScriptEnabled")
    class WebViewBuilder(
        private val webView: WebView,
    ) {
        /**
         * These composites stay installed as the WebView's clients, so assigning webViewClient or
         * webChromeClient directly, for example inside withCustomization, would cut off every
         * client added through this builder.
         */
        private val compositeWebViewClient = CompositeWebViewClient()
        private val compositeChromeClient = CompositeChromeClient()
        /**
         * registerJSBridgeHandler only forwards to this manager, and the builder keeps no handler
         * list of its own.
         */
        private val jsbManager: JSBManager = DefaultJSBridgeManager.getInstance()

        /**
         * This runs during construction, so the composites and the JS interface are in place
         * before any builder method runs.
         */
        init {
            webView.webViewClient = compositeWebViewClient
            webView.webChromeClient = compositeChromeClient
            // add javascript interface
            webView.addJavascriptInterface(JavascriptInterfaceDelegate(webView), "TapSDKApi")
        }

        fun withWebContentsDebuggingEnabled(enabled: Boolean) = apply {
            // setWebContentsDebuggingEnabled is a static WebView call, so it affects every WebView
            // in the process, not only this one.
            WebView.setWebContentsDebuggingEnabled(enabled)
        }

        /**
         * With LOAD_NO_CACHE every page load goes to the network.
         */
        fun applyTapSDKBasicSettings() = apply {
            webView.settings.apply {
                // 安全相关
                allowUniversalAccessFromFileURLs = false  // 禁用从file域加载文件
                allowFileAccessFromFileURLs = false      // 禁用从file域访问其他文件
                allowFileAccess = false                  // 禁用文件访问

                // 基础功能
                javaScriptEnabled = true                 // 启用JS（按需求）
                domStorageEnabled = true                 // 启用DOM存储
                databaseEnabled = true                   // 启用数据库存储

                savePassword = false                     // 禁用密码保存
                saveFormData = false                     // 禁用表单数据保存
                cacheMode = WebSettings.LOAD_NO_CACHE     // 不使用缓存

                // This replaces the whole default user agent instead of appending to it.
                userAgentString = PlatformXUA.trackUA
                // A value of 100 keeps page text at its own size whatever the system font scale
                // is.
                textZoom = 100
            }

            webView.apply {
                // 常用的View配置
                overScrollMode = WebView.OVER_SCROLL_NEVER // 禁用过度滚动
                isVerticalScrollBarEnabled = false         // 禁用垂直滚动条
            }
        }

        fun registerJSBridgeHandler(handler: JSHandler) = apply {
            jsbManager.registerHandler(handler)
        }

        /**
         * Clients receive events in the order they were added.
         */
        fun addWebViewClient(client: WebViewClient) = apply {
            compositeWebViewClient.add(client)
        }

        fun addChromeClient(client: WebChromeClient) = apply {
            compositeChromeClient.add(client)
        }

        /**
         * The customizer runs immediately on the WebView, not when build is called.
         */
        fun withCustomization(customizer: (WebView) -> Unit) = apply {
            customizer(webView)
        }
        fun withDefaultWebViewClient(
            chain: Interceptor.Chain<String, Boolean>,
            onPageFinished: (() -> Unit)? = null
        ) = apply {
            addWebViewClient(object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // The callback gets no url, so it fires the same way for every page that
                    // finishes.
                    onPageFinished?.invoke()
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    url: String
                ): Boolean {
                    // Returning true stops the WebView from loading the url. The composite stops
                    // at the first client that returns true, so this chain is consulted only if no
                    // earlier-added client took the url.
                    return chain.process(url)
                }
            })
        }

        fun withDefaultWebChromeClient() = apply {
            addChromeClient(object : WebChromeClient() {
                // This only logs, and it does not call through to the base class.
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    // 处理进度更新
                    Log.d("TapSDKWebView", "Progress: $newProgress")
                }
            })
        }

        fun withCookies(
            url: String,
            cookies: Map<String, String> = emptyMap(),
        ) = apply {
            val manager = CookieManager.getInstance()
            manager.setAcceptCookie(true)
            // Each entry is set for the given url as "key=value", so mapOf("a" to "1") sends
            // "a=1". With an empty map the call only enables cookies and flushes.
            cookies.iterator().forEach { (key, value) ->
                manager.setCookie(url, "${key}=${value}")
            }
            manager.flush()
        }

        /**
         * build returns the same instance the builder holds, so builder calls made afterwards
         * still change it.
         */
        fun build(): WebView = webView
    }

    object Cleaner {

        /**
         * The WebView stays usable after this, showing about:blank with its history and cache
         * cleared. Passing true to clearCache also removes disk cache files.
         */
        fun cleanup(webView: WebView) {
            webView.stopLoading()
            webView.clearHistory()
            webView.clearCache(true)
            webView.loadUrl("about:blank")
        }

        /**
         * Cleanup runs first, then the view is removed from any parent, then it is destroyed. The
         * WebView must not be used afterwards.
         */
        fun destroy(webView: WebView) {
            cleanup(webView)
            (webView.parent as? ViewGroup)?.removeView(webView)
            webView.destroy()
        }

    }

    fun create(context: Context): WebViewBuilder {
        val webView = WebView(context)
        return WebViewBuilder(webView)
    }
}
