/*
 * Gives one process-wide entry point for login that passes auth, login, response handling, cancel,
 * failure and activity-destroy events to a LoginCoordinator. The coordinator is built from parts
 * supplied on a Builder, and configure must run before getInstance. initialize starts
 * LoginStatusChangeManager watching the coordinator's state manager. logout clears stored accounts
 * through AccountManager, expires the WebView cookies on the login domain, and moves the state
 * manager to logged out.
 */
package com.taptap.sdk.login.impl.core

import android.app.Activity
import android.content.Context
import android.webkit.CookieManager
import com.taptap.sdk.core.TapTapSdkOptions
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.login.AccessToken
import com.taptap.sdk.login.TapFirstPartyLoginOptions
import com.taptap.sdk.login.TapTapAccount
import com.taptap.sdk.login.impl.LoginTracker
import com.taptap.sdk.login.impl.data.model.LoginRequest
import com.taptap.sdk.login.impl.data.model.LoginResponse
import com.taptap.sdk.login.impl.data.model.LoginTypes
import com.taptap.sdk.login.impl.statemachine.state.LoginStateManager
import com.taptap.sdk.login.impl.utils.WebViewUriProvider
import kotlinx.coroutines.CoroutineScope

class LoginManager private constructor(
    private val coordinator: LoginCoordinator,
    private val sdkOptions: TapTapSdkOptions
) {

    /**
     * Each missing builder part throws IllegalStateException naming that part. The builder's scope
     * is passed to the coordinator as given.
     */
    private constructor(builder: Builder) : this(
        coordinator = LoginCoordinator(
            requestBuilder = builder.requestBuilder
                ?: throw IllegalStateException("LoginRequestBuilder is not provided"),
            tracker = builder.tracker
                ?: throw IllegalStateException("LoginTracker is not provided"),
            stateManager = builder.stateManager
                ?: throw IllegalStateException("LoginStateManager is not provided"),
            responseHandler = builder.responseHandler
                ?: throw IllegalStateException("LoginResponseHandler is not provided"),
            scope = builder.scope
        ),
        sdkOptions = builder.sdkOptions
            ?: throw IllegalStateException("TapTapSdkOptions is not provided")
    )

    private fun clearLoginDomainCookies() {
        // The domain depends on TapTapKit.isRND() and the region in the configured SDK options.
        val domain =
            WebViewUriProvider.provide(TapTapKit.isRND(), sdkOptions.region)
        // The cookie string for the domain is split on ";" into name=value pairs. Each name is
        // rewritten with an empty value and Max-Age=0 so it expires. For example, "a=1; b=2" gives
        // "a=;Max-Age=0" and "b=;Max-Age=0", with trim removing the space after the ";". When no
        // cookie is stored, getCookie returns null and nothing is written.
        CookieManager.getInstance().also { cookieManager ->
            cookieManager.getCookie(domain)?.split(";")?.forEach { pair ->
                val parts = pair.split("=")
                parts.forEach {
                    cookieManager.setCookie(domain, "${parts[0].trim()}=;Max-Age=0")
                }
            }
        }
    }

    fun auth(activity: Activity, scopes: Array<out String>, callback: TapTapCallback<AccessToken>) {
        // The coordinator takes scopes as a List, so the vararg-style array is copied into one.
        coordinator.auth(activity, scopes.toList(), callback)
    }

    fun getLoginType(activity: Activity): LoginTypes {
        return coordinator.getLoginType(activity)
    }

    fun handleLoginResponse(context: Context, request: LoginRequest?, response: LoginResponse?) {
        coordinator.handleLoginResponse(context, request, response)
    }

    fun initialize() {
        LoginStatusChangeManager.startObserving(coordinator.getStateManager())
    }

    fun login(
        activity: Activity,
        scopes: List<String>,
        options: TapFirstPartyLoginOptions,
        callback: TapTapCallback<TapTapAccount>
    ) {
        coordinator.login(activity, scopes, options, callback)
    }

    fun logout() {
        // 清除账号信息
        AccountManager.getInstance().clearCache()
        // 清除登录域下的 Cookies
        clearLoginDomainCookies()

        // The logged-out transition comes last, so observers see it only after accounts and
        // cookies are already cleared.
        coordinator.getStateManager().transitionToLoggedOut()
    }

    fun notifyCancel(request: LoginRequest?) {
        coordinator.notifyCancel(request)
    }

    fun notifyFail(request: LoginRequest?, error: TapTapException) {
        coordinator.notifyFail(request, error)
    }

    fun onActivityDestroy(request: LoginRequest?) {
        coordinator.onActivityDestroy(request)
    }


    companion object {
        @Volatile
        private var _isInstanceInitialized = false


        fun initialized() = _isInstanceInitialized

        @Volatile
        private var builderInstance: Builder? = null

        private fun applyBuilder(builder: Builder) {
            builderInstance = builder
        }

        /**
         * Throws IllegalStateException when configure has not stored a builder. Otherwise it also
         * throws if the builder lacks a required part.
         */
        private fun create(): LoginManager = builderInstance?.let {
            LoginManager(it)
        }?.also { _isInstanceInitialized = true } ?: throw IllegalStateException(
            "LoginManager is not configured, please call LoginManager.configure() first."
        )

        @Volatile
        private var INSTANCE: LoginManager? = null

        /**
         * The builder is stored before getInstance, but an already created instance is returned
         * unchanged and the new builder goes unused by it.
         */
        fun configure(builder: Builder): LoginManager = builder.also(::applyBuilder).let { getInstance() }

        @JvmStatic
        fun getInstance(): LoginManager {
            // Double-checked locking on the companion object with a volatile field creates at most
            // one instance.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: create().also { INSTANCE = it }
            }
        }
    }

    /**
     * The scope is fixed when the Builder is created. Every other part starts null and can only be
     * set through its apply method, which returns the same builder for chaining. Parts left unset
     * make instance creation fail.
     */
    class Builder(val scope: CoroutineScope) {
        internal var sdkOptions: TapTapSdkOptions? = null
            private set
        internal var stateManager: LoginStateManager? = null
            private set
        internal var requestBuilder: LoginRequestBuilder? = null
            private set
        internal var tracker: LoginTracker? = null
            private set
        internal var responseHandler: LoginResponseHandler? = null
            private set

        fun applySdkOptions(sdkOptions: TapTapSdkOptions) = this.also {
            this.sdkOptions = sdkOptions
        }

        fun applyStateManager(stateManager: LoginStateManager) = this.also {
            this.stateManager = stateManager
        }

        fun applyRequestBuilder(requestBuilder: LoginRequestBuilder) = this.also {
            this.requestBuilder = requestBuilder
        }

        fun applyTracker(tracker: LoginTracker) = this.also {
            this.tracker = tracker
        }

        fun applyResponseHandler(responseHandler: LoginResponseHandler) = this.also {
            this.responseHandler = responseHandler
        }
    }
}
