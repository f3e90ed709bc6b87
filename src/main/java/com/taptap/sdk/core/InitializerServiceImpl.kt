/*
 * Keeps the init options and builds the leaderboard address from their region.
 */
package com.taptap.sdk.core

import com.taptap.sdk.common.network.resolveUrl
import com.taptap.sdk.initializer.api.model.RegionType
import com.taptap.sdk.initializer.api.service.InitializerService
import com.taptap.sdk.servicemanager.annotation.Service

/** Holds what TapTapSdk.init was given. */
@Service
internal class InitializerServiceImpl : InitializerService {

    /**
     * Volatile so the write made by init is seen on other threads.
     */
    @Volatile
    var options: TapTapSdkOptions? = null

    override fun getSdkOptions(): TapTapSdkOptions? = options

    override fun getLeaderboardUrl(): String {
        val region = options?.region ?: return ""
        return resolveUrl(
            when (RegionType.from(region)) {
                RegionType.CN -> "https://leaderboard-cn.example/leaderboard"
                RegionType.GLOBAL -> "https://leaderboard-global.example/leaderboard"
            }
        )
    }
}
