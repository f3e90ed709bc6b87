/*
 * Supplies one lazily built ILeaderboardFactory per process, loading an implementation class by
 * name through jOOR reflection. The AndroidX class is tried first; any exception falls through to
 * the support-library class, and if that also fails an IllegalStateException is thrown. The
 * provider itself is a double-checked singleton reached through instance.
 */
package com.taptap.sdk.leaderboard.ui

import android.util.Log
import org.joor.Reflect

internal class LeaderboardFactoryProvider private constructor() {
    /**
     * Built on first access only; lazy's default mode synchronizes that load, and a thrown error
     * leaves it uninitialized so the next access tries again.
     */
    val factory: ILeaderboardFactory by lazy {
        loadFactoryByReflect()
    }

    private fun loadFactoryByReflect(): ILeaderboardFactory {
        return try {
            createFactoryByReflect(ANDROIDX_LEADERBOARD_FACTORY) ?: error("Required value was null.")
        } catch (e: Exception) {
            Log.d(TAG, "AndroidX implementation not available: ${e.message}")
            try {
                createFactoryByReflect(SUPPORT_LEADERBOARD_FACTORY) ?: error("Required value was null.")
            } catch (e: Exception) {
                Log.d(TAG, "Support implementation not available: ${e.message}")
                error("No suitable implementation found for LeaderboardFactory")
            }
        }
    }

    private fun createFactoryByReflect(className: String): ILeaderboardFactory {
        return Reflect.onClass(className)
            .create()
            .get()
    }

    companion object {
        private const val ANDROIDX_LEADERBOARD_FACTORY = "com.taptap.sdk.leaderboard.androidx.AndroidXLeaderboardFactory"
        private const val SUPPORT_LEADERBOARD_FACTORY = "com.taptap.sdk.leaderboard.support.SupportLeaderboardFactory"
        private const val TAG = "LeaderboardProvider"

        @Volatile
        private var INSTANCE: LeaderboardFactoryProvider? = null

        val instance: LeaderboardFactoryProvider
            get() = INSTANCE ?: synchronized(this) {
                INSTANCE ?: LeaderboardFactoryProvider().also { INSTANCE = it }
            }
    }
}
