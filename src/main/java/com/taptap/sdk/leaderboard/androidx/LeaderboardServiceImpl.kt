package com.taptap.sdk.leaderboard.androidx

import com.taptap.sdk.leaderboard.androidx.core.LeaderboardDelegate
import com.taptap.sdk.leaderboard.androidx.core.LeaderboardImpl
import com.taptap.sdk.leaderboard.api.LeaderboardService
import com.taptap.sdk.leaderboard.core.LeaderboardInterface
import com.taptap.sdk.servicemanager.annotation.Service

/** The leaderboard's calls, checked and tracked by LeaderboardDelegate, done by LeaderboardImpl. */
@Service
class LeaderboardServiceImpl : LeaderboardService, LeaderboardInterface by LeaderboardDelegate(LeaderboardImpl())
