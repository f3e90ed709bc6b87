/*
 * Builds the leaderboard's Retrofit API: getBaseUrl picks a host from the SDK options' region and
 * the isRnd flag, and provideApiService turns that address into a LeaderboardApi.
 */
package com.taptap.sdk.leaderboard.androidx.utils

import com.taptap.sdk.common.network.provideRetrofit
import com.taptap.sdk.core.TapTapSdkOptions
import com.taptap.sdk.initializer.api.model.RegionType
import com.taptap.sdk.leaderboard.service.LeaderboardApi
import retrofit2.create

internal object NetworkUtils {

    /** The leaderboard API's address, by environment and region. */
    fun getBaseUrl(isRnd: Boolean, sdkOptions: TapTapSdkOptions): String =
        when (RegionType.from(sdkOptions.region)) {
            // The when has no else branch, so RegionType has exactly CN and GLOBAL; isRnd only
            // chooses between each region's two hosts.
            RegionType.CN -> if (isRnd) "https://leaderboard-rnd-cn.example" else "https://leaderboard-cn.example"
            RegionType.GLOBAL -> if (isRnd) "https://leaderboard-rnd-global.example" else "https://leaderboard-global.example"
        }

    /**
     * The retrofit2.create extension is reified, so the LeaderboardApi interface is taken from the
     * declared return type.
     */
    fun provideApiService(baseUrl: String): LeaderboardApi =
        provideRetrofit(baseUrl).create()
}
