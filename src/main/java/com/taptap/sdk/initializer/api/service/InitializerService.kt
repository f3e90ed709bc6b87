package com.taptap.sdk.initializer.api.service

import com.taptap.sdk.core.TapTapSdkOptions
import com.taptap.sdk.servicemanager.ServiceManager

interface InitializerService : ServiceManager.Service {
    /** The options TapTapSdk.init was given, or null before it. */
    fun getSdkOptions(): TapTapSdkOptions?

    /** The address of the leaderboard page, or "" before init. */
    fun getLeaderboardUrl(): String
}
