/*
 * Holds the two account forms apart: initialize loads what is stored, each save replaces one form,
 * and clearCache drops both.
 */
package com.taptap.sdk.login.impl.storage

import com.taptap.sdk.login.PrivateTapSdkAccount
import com.taptap.sdk.login.TapTapAccount

/** Where the signed-in accounts are kept. */
internal interface AccountStorage {
    fun initialize()

    fun clearCache()

    fun getAccount(): TapTapAccount?

    fun getPrivateTapSdkAccount(): PrivateTapSdkAccount?

    fun saveAccount(account: TapTapAccount)

    fun savePrivateTapSdkAccount(account: PrivateTapSdkAccount)
}
