/*
 * Exposes login features to other SDK modules. Account reads go to the account manager, while
 * login and authorization run through the login manager. Their typed results are adapted to
 * whatever return type the caller asks for. Both flows stop early, with only a log line and no
 * callback, when the SDK is not initialized. On success, the result is JSON-encoded when the
 * caller wants a String and is otherwise handed over as the object itself. Logout and login-status
 * callback registration forward directly to their managers.
 */
package com.taptap.sdk.login.impl.service

import android.app.Activity
import com.taptap.sdk.initializer.api.check.TapSdkChecker
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.login.AccessToken
import com.taptap.sdk.login.PrivateTapSdkAccount
import com.taptap.sdk.login.TapFirstPartyLoginOptions
import com.taptap.sdk.login.TapTapAccount
import com.taptap.sdk.login.TapTapLogin
import com.taptap.sdk.login.TapTapLoginCallback
import com.taptap.sdk.login.api.LoginService
import com.taptap.sdk.login.impl.core.AccountManager
import com.taptap.sdk.login.impl.core.LoginManager
import com.taptap.sdk.login.impl.core.LoginStatusChangeManager
import com.taptap.sdk.servicemanager.annotation.Service
import kotlinx.serialization.encodeToString

/**
 * 登录服务实现
 * */
@Service
internal class LoginServiceImpl: LoginService {
    companion object {
        private const val TAG = "LoginServiceImpl"
    }

    override fun getCurrentTapAccount(): PrivateTapSdkAccount? {
        return AccountManager.getInstance().getPrivateTapSdkAccount()
    }

    /**
     * Serializes the current account to JSON. Encoding errors are logged and become null, and
     * having no account also gives null.
     */
    override fun getAccount(): String? {
        return TapTapLogin.getCurrentTapAccount()?.let {
            try {
                TapJson.json.encodeToString(it)
            } catch (e: Exception) {
                TapLogger.loge("TapJson", throwable = e)
                null
            }
        }
    }

    override fun <T> loginWithScopes(
        activity: Activity,
        scopes: Array<out String>,
        callback: TapTapCallback<T>,
        returnType: Class<T>
    ) {
        // Returns without calling the callback, so a caller waiting on it gets no answer.
        if (!TapSdkChecker.checkInitialize()) {
            TapLogger.loge(TAG, "LoginManager not initialized")
            return
        }
        // Scopes are copied into a list, and default first-party options are used.
        LoginManager.getInstance().login(
            activity,
            scopes.toList(),
            TapFirstPartyLoginOptions.Builder().build(),
            object : TapTapCallback<TapTapAccount> {
                override fun onCancel() {
                    callback.onCancel()
                }

                override fun onFail(exception: TapTapException) {
                    callback.onFail(exception)
                }

                override fun onSuccess(response: TapTapAccount) {
                    // String 返回类型时输出 JSON，否则要求返回类型可接收结果对象
                    val processedResponse: Any = if (returnType == String::class.java) {
                        try {
                            TapJson.json.encodeToString(response)
                        } catch (e: Exception) {
                            TapLogger.loge("TapJson", throwable = e)
                            null
                        } ?: ""
                    } else if (!returnType.isAssignableFrom(response.javaClass)) {
                        throw IllegalArgumentException("Unsupported return type: ${returnType.name}")
                    } else {
                        response
                    }
                    // The cast is unchecked because of type erasure; the checks above are what
                    // keep it correct.
                    @Suppress("UNCHECKED_CAST")
                    callback.onSuccess(processedResponse as T)
                }
            }
        )
    }

    override fun <T> authorizeWithScopes(
        activity: Activity,
        scopes: Array<out String>,
        callback: TapTapCallback<T>,
        returnType: Class<T>
    ) {

        // This is the same initialization guard as in loginWithScopes, with the same silent
        // return.
        if (!TapSdkChecker.checkInitialize()) {
            TapLogger.loge(TAG, "LoginManager not initialized")
            return
        }
        // Unlike login, auth receives the scopes array itself, with no options.
        LoginManager.getInstance().auth(
            activity,
            scopes,
            object : TapTapCallback<AccessToken> {
                override fun onCancel() {
                    callback.onCancel()
                }

                override fun onFail(exception: TapTapException) {
                    callback.onFail(exception)
                }

                override fun onSuccess(response: AccessToken) {
                    // String 返回类型时输出 JSON，否则要求返回类型可接收结果对象
                    val processedResponse: Any = if (returnType == String::class.java) {
                        try {
                            TapJson.json.encodeToString(response)
                        } catch (e: Exception) {
                            TapLogger.loge("TapJson", throwable = e)
                            null
                        } ?: ""
                    } else if (!returnType.isAssignableFrom(response.javaClass)) {
                        throw IllegalArgumentException("Unsupported return type: ${returnType.name}")
                    } else {
                        response
                    }
                    @Suppress("UNCHECKED_CAST")
                    callback.onSuccess(processedResponse as T)
                }
            }
        )
    }

    override fun logout() {
        LoginManager.getInstance().logout()
    }

    override fun registerTapLoginCallback(callback: TapTapLoginCallback) {
        LoginStatusChangeManager.registerLoginCallback(callback)
    }

    override fun unregisterTapLoginCallback(callback: TapTapLoginCallback) {
        LoginStatusChangeManager.unregisterLoginCallback(callback)
    }
}
