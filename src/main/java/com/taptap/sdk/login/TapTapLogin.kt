package com.taptap.sdk.login

import android.app.Activity
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.login.api.LoginService
import com.taptap.sdk.servicemanager.ServiceManager

object TapTapLogin {

    private val service: LoginService
        get() = checkNotNull(ServiceManager.getService(LoginService::class.java))

    /** Shows the sign-in page; the callback hears the signed-in account, a cancel or a failure. */
    @JvmStatic
    fun loginWithScopes(activity: Activity, scopes: Array<String>, callback: TapTapCallback<TapTapAccount>) {
        service.loginWithScopes(activity, scopes, callback, TapTapAccount::class.java)
    }

    @JvmStatic
    fun getCurrentTapAccount(): TapTapAccount? =
        service.getCurrentTapAccount()?.convertAsTapTapAccount()
}
