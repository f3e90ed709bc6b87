package com.taptap.sdk.login.impl.core

import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.login.PrivateTapSdkAccount
import com.taptap.sdk.login.impl.data.model.LoginRequest
import com.taptap.sdk.login.impl.data.model.LoginResponse
import com.taptap.sdk.login.impl.repository.LoginRepository

/**
 * Turns the page's answer into accounts: the state must be the request's, then the code is
 * exchanged with the PKCE verifier and the accounts are saved.
 */
class LoginResponseHandler internal constructor(private val repository: LoginRepository) {

    suspend fun handle(request: LoginRequest, response: LoginResponse): PrivateTapSdkAccount {
        if (response.id != request.id) throw TapTapException(ERROR_STATE, "state does not match the request")
        response.errorMessage?.let { throw TapTapException(ERROR_PAGE, it) }
        val code = response.code ?: throw TapTapException(ERROR_PAGE, "no code in the answer")
        val account = repository.loginWithCode(
            request.clientId, code, request.codeVerifier, "authorization_code", request.redirectUri
        )
        AccountManager.getInstance().saveAccount(account.convertAsTapTapAccount())
        AccountManager.getInstance().savePrivateTapSdkAccount(account)
        return account
    }

    companion object {
        const val ERROR_STATE = 1001
        const val ERROR_PAGE = 1002
        const val ERROR_NETWORK = 1003
    }
}
