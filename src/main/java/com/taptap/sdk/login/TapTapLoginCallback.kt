package com.taptap.sdk.login

/** Hears the player sign in and out. */
interface TapTapLoginCallback {
    fun onLogin(account: TapTapAccount)

    fun onLogout()
}
