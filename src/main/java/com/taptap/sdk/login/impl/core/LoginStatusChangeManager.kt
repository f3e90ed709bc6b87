/*
 * Links one LoginStateManager to TapTapLoginCallbacks. startObserving attaches a single observer,
 * and each LoggedIn or LoggedOut state then goes to every callback registered at that moment.
 */
package com.taptap.sdk.login.impl.core

import com.taptap.sdk.login.TapTapLoginCallback
import com.taptap.sdk.login.impl.statemachine.state.LoginStateManager
import java.util.concurrent.CopyOnWriteArrayList

/** Tells the registered TapTapLoginCallbacks when the player signs in or out. */
object LoginStatusChangeManager {

    private val callbacks = CopyOnWriteArrayList<TapTapLoginCallback>()

    @Volatile
    private var observed: LoginStateManager? = null

    fun startObserving(stateManager: LoginStateManager) {
        synchronized(this) {
            // The identity check makes a repeat call with the same manager do nothing; a different
            // manager replaces observed, and the earlier manager keeps its observer.
            if (observed === stateManager) return
            observed = stateManager
        }
        stateManager.observe { state ->
            when (state) {
                is LoginStateManager.State.LoggedIn -> callbacks.forEach { it.onLogin(state.account) }
                // The when needs no else because State is sealed with exactly these two cases.
                LoginStateManager.State.LoggedOut -> callbacks.forEach { it.onLogout() }
            }
        }
    }

    fun registerLoginCallback(callback: TapTapLoginCallback) {
        // addIfAbsent skips a callback that is already registered, so no callback hears an event
        // twice.
        callbacks.addIfAbsent(callback)
    }

    fun unregisterLoginCallback(callback: TapTapLoginCallback) {
        callbacks.remove(callback)
    }
}
