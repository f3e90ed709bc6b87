/*
 * Keeps no current state: each transition is pushed synchronously, on the caller's thread, to
 * every observer, and a late observer hears only later transitions.
 */
package com.taptap.sdk.login.impl.statemachine.state

import com.taptap.sdk.login.TapTapAccount
import java.util.concurrent.CopyOnWriteArrayList

/** Whether the player is signed in; observers hear each change. */
class LoginStateManager {

    sealed interface State {
        object LoggedOut : State
        data class LoggedIn(val account: TapTapAccount) : State
    }

    /**
     * Copy-on-write lets observe run while a transition iterates; that iteration sees the list as
     * it was when it began.
     */
    private val observers = CopyOnWriteArrayList<(State) -> Unit>()

    fun observe(observer: (State) -> Unit) {
        observers += observer
    }

    fun transitionToLoggedIn(account: TapTapAccount) = transition(State.LoggedIn(account))

    fun transitionToLoggedOut() = transition(State.LoggedOut)

    private fun transition(newState: State) {
        observers.forEach { it(newState) }
    }
}
