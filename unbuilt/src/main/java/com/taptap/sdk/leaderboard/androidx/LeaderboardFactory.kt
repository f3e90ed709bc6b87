/*
 * Builds leaderboard ViewModels that share one repository built from the SDK options. During
 * construction it resolves the base URL using TapTapKit.isRND(), creates the API service, and
 * wraps it in the repository. Each create call passes that same repository, and LeaderApiViewModel
 * also receives the base URL.
 */
package com.taptap.sdk.leaderboard.androidx

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.taptap.sdk.initializer.api.option.TapTapSdkOptions
import com.taptap.sdk.initializer.api.service.InitializerService
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.leaderboard.androidx.utils.NetworkUtils
import com.taptap.sdk.leaderboard.androidx.viewmodel.LeaderApiViewModel
import com.taptap.sdk.leaderboard.androidx.viewmodel.LeaderboardViewModel
import com.taptap.sdk.leaderboard.repository.LeaderboardRepository
import com.taptap.sdk.servicemanager.ServiceManager
import com.taptap.sdk.servicemanager.utils.ServiceManagerComponent

class LeaderboardFactory(
    sdkOptions: TapTapSdkOptions
) : ViewModelProvider.Factory {

    /**
     * Touching ServiceManagerComponent runs its object initializer before the properties below ask
     * ServiceManager for a service.
     */
    init {
        ServiceManagerComponent
    }

    private val baseUrl: String = NetworkUtils.getBaseUrl(TapTapKit.isRND(), sdkOptions)

    /**
     * Although lazy, this is read at once when repository is built during construction.
     */
    private val initializerService: InitializerService
            by lazy {
                ServiceManager.getService(InitializerService::class.java) as InitializerService
            }

    private val repository: LeaderboardRepository =
        LeaderboardRepository(
            NetworkUtils.provideApiService(
                baseUrl,
                sdkOptions
            ),
            initializerService
        )

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also matches a requested supertype. Checks run in order, so
        // LeaderboardViewModel wins when both classes fit.
        return when {
            modelClass.isAssignableFrom(LeaderboardViewModel::class.java) -> {
                LeaderboardViewModel(
                    repository
                ) as T
            }

            modelClass.isAssignableFrom(LeaderApiViewModel::class.java) -> {
                LeaderApiViewModel(
                    baseUrl,
                    repository
                ) as T
            }

            else -> {
                // Any other class fails immediately instead of returning a wrongly typed instance.
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }
}
