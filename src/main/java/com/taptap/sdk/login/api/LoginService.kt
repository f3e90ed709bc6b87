/*
 * Declares the login module's service for ServiceManager: account reads, sign-in and authorize
 * flows that answer a TapTapCallback, logout, and sign-in listeners.
 */
package com.taptap.sdk.login.api

import android.app.Activity
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.login.PrivateTapSdkAccount
import com.taptap.sdk.login.TapTapLoginCallback
import com.taptap.sdk.servicemanager.ServiceManager

interface LoginService : ServiceManager.Service {
    /**
     * Gives the full account, sdk token included; TapTapLogin converts it into the public
     * TapTapAccount.
     */
    fun getCurrentTapAccount(): PrivateTapSdkAccount?

    /** The signed-in account as JSON, or null. */
    fun getAccount(): String?

    fun <T> loginWithScopes(activity: Activity, scopes: Array<out String>, callback: TapTapCallback<T>, returnType: Class<T>)

    fun <T> authorizeWithScopes(activity: Activity, scopes: Array<out String>, callback: TapTapCallback<T>, returnType: Class<T>)

    fun logout()

    fun registerTapLoginCallback(callback: TapTapLoginCallback)

    fun unregisterTapLoginCallback(callback: TapTapLoginCallback)
}
