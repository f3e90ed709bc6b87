/*
 * Supplies a request authorization value. It prefers the key id and MAC key of the SDK account's
 * token and otherwise falls back to those of the account's access token. It returns null when
 * neither account exists or when the URL or method is empty.
 */
package com.taptap.sdk.login.impl.service

import com.taptap.sdk.common.services.AuthorizationService
import com.taptap.sdk.login.impl.core.AccountManager
import com.taptap.sdk.login.impl.utils.CodeUtil
import com.taptap.sdk.servicemanager.annotation.Service

@Service
internal class AuthorizationServiceImpl : AuthorizationService {
    override fun obtainAuthorization(url: String, method: String): String? {
        val privateTapSdkAccount = AccountManager.getInstance().getPrivateTapSdkAccount()
        val account = AccountManager.getInstance().getAccount()
        // Both accounts are read before this check, so the SDK account wins even when both are
        // present.
        return if (privateTapSdkAccount != null && url.isNotEmpty() && method.isNotEmpty()) {
            CodeUtil.getAuthorization(
                url,
                method,
                privateTapSdkAccount.sdkToken.kid,
                privateTapSdkAccount.sdkToken.macKey
            )
        } else if (account != null && url.isNotEmpty() && method.isNotEmpty()) {
            CodeUtil.getAuthorization(
                url,
                method,
                account.accessToken.kid,
                account.accessToken.macKey
            )
        } else {
            null
        }
    }
}
