/*
 * Resolves the login service through the service manager and answers whether a user is logged in
 * or whether given ids belong to the current account.
 */
package com.taptap.sdk.profile.internal.utils

import com.taptap.sdk.login.api.LoginService
import com.taptap.sdk.servicemanager.ServiceManager

object LoginHelper {
    /**
     * Looked up once on first access, and a null result is cached too.
     */
    private val loginServiceDelegate: LoginService? by lazy {
        ServiceManager.getService(LoginService::class.java)
    }

    fun isPlayerSelf(openId:String = "",unionId:String = ""): Boolean {
        // With neither id there is nothing to compare, so the answer is false.
        if (openId.isEmpty() && unionId.isEmpty()) return false
        // A match on either id is enough.
        if (openId == getLoginService()?.currentTapAccount?.openId) return true
        if (unionId == getLoginService()?.currentTapAccount?.unionId) return true
        return false
    }

    fun getLoginService():LoginService? = loginServiceDelegate

    fun isLogin(): Boolean {
        return getLoginService()?.currentTapAccount != null
    }
}
