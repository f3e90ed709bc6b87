/*
 * Reads the sign-in state through the LoginService from ServiceManager, which is looked up again
 * on every call.
 */
package com.taptap.sdk.leaderboard.androidx.utils

import com.taptap.sdk.login.api.LoginService
import com.taptap.sdk.servicemanager.ServiceManager

internal object LoginUtils {

    /**
     * checkNotNull throws IllegalStateException when no LoginService is registered, so both calls
     * need the login module present.
     */
    private val loginService: LoginService
        get() = checkNotNull(ServiceManager.getService(LoginService::class.java))

    fun isLogin(): Boolean = loginService.getCurrentTapAccount() != null

    /** The signed-in player's access token, or null. */
    fun getAccessToken(): String? = loginService.getCurrentTapAccount()?.token?.accessToken
}
