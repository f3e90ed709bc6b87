/*
 * Reads are answered from two volatile in-memory fields. Each save sets its field first and then
 * commits the JSON synchronously, so the getters see the new account at once. Until initialize
 * runs, both getters return null even when the preferences hold accounts. One shared instance is
 * reached through getInstance.
 */
package com.taptap.sdk.login.impl.storage

import android.content.Context
import android.content.SharedPreferences
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.login.PrivateTapSdkAccount
import com.taptap.sdk.login.TapTapAccount

/**
 * Keeps the accounts as JSON in the SDK's private preferences, so they outlive the process;
 * initialize reads them back.
 */
internal class MigrationAccountStorage private constructor() : AccountStorage {

    @Volatile
    private var account: TapTapAccount? = null

    @Volatile
    private var privateAccount: PrivateTapSdkAccount? = null

    /**
     * Fetched from TapTapKit.context on every use, so that context must be set before any storage
     * call.
     */
    private val prefs: SharedPreferences
        get() = TapTapKit.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    override fun initialize() {
        account = read(KEY_ACCOUNT)
        privateAccount = read(KEY_PRIVATE_ACCOUNT)
    }

    /**
     * Reified T picks the decoder for the account type named at each call.
     */
    private inline fun <reified T> read(key: String): T? = prefs.getString(key, null)?.let {
        // A missing key and JSON that no longer decodes both give null, which leaves that account
        // signed out instead of throwing.
        runCatching { TapJson.json.decodeFromString<T>(it) }.getOrNull()
    }

    override fun clearCache() {
        account = null
        privateAccount = null
        // clear wipes the whole preferences file, not just the two keys; commit blocks until the
        // change is written.
        prefs.edit().clear().commit()
    }

    override fun getAccount(): TapTapAccount? = account

    override fun getPrivateTapSdkAccount(): PrivateTapSdkAccount? = privateAccount

    override fun saveAccount(account: TapTapAccount) {
        this.account = account
        // Only the TapTapAccount form is written here; savePrivateTapSdkAccount keeps its own key,
        // so each form is replaced only by its own save.
        prefs.edit().putString(KEY_ACCOUNT, TapJson.encodeToString(account)).commit()
    }

    override fun savePrivateTapSdkAccount(account: PrivateTapSdkAccount) {
        privateAccount = account
        prefs.edit().putString(KEY_PRIVATE_ACCOUNT, TapJson.encodeToString(account)).commit()
    }

    companion object {
        private const val PREFS = "tapsdk_login_accounts"
        private const val KEY_ACCOUNT = "account"
        private const val KEY_PRIVATE_ACCOUNT = "private_account"

        /**
         * Created eagerly with the companion, so every getInstance call returns this same object.
         */
        private val INSTANCE = MigrationAccountStorage()

        fun getInstance(): AccountStorage = INSTANCE
    }
}
