/*
 * Holds the stored TapTap account and private SDK account in one process-wide instance that reads
 * and writes through MigrationAccountStorage. Call configure with a Builder carrying a scope and a
 * repository before getInstance, or creation throws. initialize prepares storage and then launches
 * a token refresh on the builder's scope. The refresh logs in again through the repository and
 * overwrites both stored accounts, or clears them on an invalid-grant error.
 */
package com.taptap.sdk.login.impl.core

import com.taptap.sdk.common.network.throwable.ApiErr
import com.taptap.sdk.common.network.throwable.TapNetworkException
import com.taptap.sdk.login.PrivateTapSdkAccount
import com.taptap.sdk.login.TapTapAccount
import com.taptap.sdk.login.impl.repository.LoginRepository
import com.taptap.sdk.login.impl.storage.AccountStorage
import com.taptap.sdk.login.impl.storage.MigrationAccountStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AccountManager private constructor(
    private val scope: CoroutineScope,
    private val repository: LoginRepository
) {

    /**
     * checkNotNull throws IllegalStateException when the Builder never received a repository;
     * scope is non-null by type.
     */
    private constructor(builder: Builder) : this(
        checkNotNull(builder.scope),
        checkNotNull(builder.repository)
    )

    private val storage: AccountStorage = MigrationAccountStorage.getInstance()

    private fun refreshToken() {
        // Runs asynchronously, so initialize returns before the refresh finishes. The refresh goes
        // ahead only when both accounts are already stored. One loginByToken result is saved
        // twice, once converted to the public account and once as the private account.
        scope.launch {
            try {
                if (getAccount() == null || getPrivateTapSdkAccount() == null) {
                    return@launch
                }
                val loginTapSdkAccount = repository.loginByToken()
                saveAccount(loginTapSdkAccount.convertAsTapTapAccount())
                savePrivateTapSdkAccount(loginTapSdkAccount)
            } catch (ex: Throwable) {
                // Only a network error whose apiErr is INVALID_GRANT clears the stored accounts;
                // any other failure, including non-network exceptions, leaves them unchanged.
                when (ex) {
                    is TapNetworkException -> {
                        when (ex.err.apiErr) {
                            ApiErr.INVALID_GRANT -> {
                                clearCache()
                            }

                            else -> {/* nothing */
                            }
                        }
                    }

                    else -> {/* nothing */
                    }
                }
            }
        }
    }

    fun clearCache() {
        storage.clearCache()
    }

    fun getAccount(): TapTapAccount? {
        return storage.getAccount()
    }

    fun getPrivateTapSdkAccount(): PrivateTapSdkAccount? {
        return storage.getPrivateTapSdkAccount()
    }

    fun initialize() {
        // Storage must be initialized before refreshToken reads the accounts from it.
        storage.initialize()
        refreshToken()
    }

    fun saveAccount(account: TapTapAccount) {
        storage.saveAccount(account)
    }

    fun savePrivateTapSdkAccount(account: PrivateTapSdkAccount) {
        storage.savePrivateTapSdkAccount(account)
    }

    companion object {
        @Volatile
        private var BUILDER: Builder? = null

        private fun applyBuilder(builder: Builder) {
            BUILDER = builder
        }

        private fun create(): AccountManager {
            val builder = BUILDER
                ?: throw IllegalStateException(
                    "AccountManager must be configured before use. " +
                            "Call AccountManager.configure() first."
                )
            return AccountManager(builder)
        }

        @Volatile
        private var INSTANCE: AccountManager? = null

        /**
         * Stores the builder and then returns getInstance, so once an instance exists a later
         * configure call replaces the saved builder but still returns the existing instance.
         */
        fun configure(builder: Builder) = builder.also { applyBuilder(it) }.let { getInstance() }

        fun getInstance(): AccountManager {
            // Double-checked locking on the companion object with a volatile field creates at most
            // one instance. The first call throws IllegalStateException if configure has not run.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: create().also { INSTANCE = it }
            }
        }
    }

    /**
     * The scope is required when the Builder is created. The repository can only be set through
     * applyRepository, which returns the same builder so calls can be chained.
     */
    class Builder(val scope: CoroutineScope) {
        internal var repository: LoginRepository? = null
            private set

        fun applyRepository(loginRepository: LoginRepository) = this.also {
            repository = loginRepository
        }
    }
}
