package com.taptap.sdk.leaderboard.api

import com.taptap.sdk.leaderboard.core.LeaderboardInterface
import com.taptap.sdk.servicemanager.ServiceManager

/** The leaderboard module's service: its calls, found through ServiceManager. */
interface LeaderboardService : ServiceManager.Service, LeaderboardInterface
