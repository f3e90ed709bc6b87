/*
 * start registers each request in a concurrent map keyed by its state id, then launches
 * LoginWebActivity. Whichever of handleLoginResponse, notifyCancel, notifyFail or
 * onActivityDestroy removes that entry first decides the outcome. On success, the code exchange
 * runs in the given coroutine scope and the state manager is moved to logged in before the mapped
 * result is posted. Cancels and failures are posted straight to the main looper.
 */
package com.taptap.sdk.login.impl.core

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.login.AccessToken
import com.taptap.sdk.login.PrivateTapSdkAccount
import com.taptap.sdk.login.TapFirstPartyLoginOptions
import com.taptap.sdk.login.TapTapAccount
import com.taptap.sdk.login.impl.LoginTracker
import com.taptap.sdk.login.impl.data.model.LoginRequest
import com.taptap.sdk.login.impl.data.model.LoginResponse
import com.taptap.sdk.login.impl.data.model.LoginTypes
import com.taptap.sdk.login.impl.statemachine.state.LoginStateManager
import com.taptap.sdk.login.impl.ui.LoginWebActivity
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs sign-ins: opens the sign-in page for a new request and answers its callback once, on the
 * main thread, when the page's answer, a cancel or a failure arrives.
 */
class LoginCoordinator(
    private val requestBuilder: LoginRequestBuilder,
    tracker: LoginTracker,
    private val stateManager: LoginStateManager,
    private val responseHandler: LoginResponseHandler,
    private val scope: CoroutineScope
) {

    private class Pending(
        val request: LoginRequest,
        val onSuccess: (PrivateTapSdkAccount) -> Unit,
        val onCancel: () -> Unit,
        val onFail: (TapTapException) -> Unit
    )

    /**
     * Keyed by LoginRequest.id; the atomic remove lets only one path claim an entry, which keeps
     * each callback to a single answer.
     */
    private val pending = ConcurrentHashMap<String, Pending>()

    /**
     * Bound to the main looper, so every callback runs on the UI thread whatever thread the
     * coroutine or the activity used.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    fun getStateManager(): LoginStateManager = stateManager

    /**
     * Ignores the activity and answers WEB, the only LoginTypes entry.
     */
    fun getLoginType(activity: Activity): LoginTypes = LoginTypes.WEB

    /**
     * options is not read; the account is mapped with convertAsTapTapAccount.
     */
    fun login(
        activity: Activity,
        scopes: List<String>,
        options: TapFirstPartyLoginOptions,
        callback: TapTapCallback<TapTapAccount>
    ) = start(activity, scopes, callback) { it.convertAsTapTapAccount() }

    /**
     * Answers with the account's token alone; the sdk token and user are dropped.
     */
    fun auth(activity: Activity, scopes: List<String>, callback: TapTapCallback<AccessToken>) =
        start(activity, scopes, callback) { it.token }

    /**
     * result runs inside the success lambda, so the mapping happens on the main thread.
     */
    private fun <T> start(
        activity: Activity,
        scopes: List<String>,
        callback: TapTapCallback<T>,
        result: (PrivateTapSdkAccount) -> T
    ) {
        val request = requestBuilder.build(scopes)
        // The entry goes into the map before the page starts, so any answer the page sends finds
        // its request already waiting.
        pending[request.id] = Pending(
            request,
            { callback.onSuccess(result(it)) },
            { callback.onCancel() },
            { callback.onFail(it) }
        )
        activity.startActivity(LoginWebActivity.intent(activity, request, requestBuilder.pageUrl(request)))
    }

    fun handleLoginResponse(context: Context, request: LoginRequest?, response: LoginResponse?) {
        // remove both looks up and claims the entry; a null request, an unknown id or an already
        // answered id returns without any callback.
        val entry = request?.let { pending.remove(it.id) } ?: return
        // A missing answer, or one flagged cancel, is treated as the player cancelling.
        if (response == null || response.cancel) return cancel(entry)
        scope.launch {
            try {
                val account = responseHandler.handle(entry.request, response)
                // This runs before the post, so LoginStateManager observers hear the sign-in on
                // the coroutine's thread before the caller's onSuccess runs.
                stateManager.transitionToLoggedIn(account.convertAsTapTapAccount())
                mainHandler.post { entry.onSuccess(account) }
            } catch (e: Exception) {
                // A TapTapException keeps its own code; any other exception, such as a network
                // error from the exchange, becomes ERROR_NETWORK (1003) with its message or the
                // fallback text.
                fail(entry, e as? TapTapException
                    ?: TapTapException(LoginResponseHandler.ERROR_NETWORK, e.message ?: "sign-in failed", e))
            }
        }
    }

    /**
     * Claims the entry and cancels it; does nothing if the request was already answered.
     */
    fun notifyCancel(request: LoginRequest?) {
        request?.let { pending.remove(it.id) }?.let(::cancel)
    }

    /**
     * Sends the error to the entry's onFail; ignored for unknown or already answered requests.
     */
    fun notifyFail(request: LoginRequest?, error: TapTapException) {
        request?.let { pending.remove(it.id) }?.let { fail(it, error) }
    }

    /** The sign-in screen closed: a request it left unanswered is cancelled. */
    fun onActivityDestroy(request: LoginRequest?) = notifyCancel(request)

    /**
     * Posted, so onCancel runs on the main thread whatever thread reported the cancel.
     */
    private fun cancel(entry: Pending) {
        mainHandler.post { entry.onCancel() }
    }

    /**
     * Posted, so onFail runs on the main thread even when the coroutine failed.
     */
    private fun fail(entry: Pending, error: TapTapException) {
        mainHandler.post { entry.onFail(error) }
    }
}
