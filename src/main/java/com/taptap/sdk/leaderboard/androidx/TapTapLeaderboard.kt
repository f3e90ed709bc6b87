/*
 * Static entry points that give each call a new session id and pass it to the registered
 * LeaderboardService, which does the work.
 */
package com.taptap.sdk.leaderboard.androidx

import android.app.Activity
import com.taptap.sdk.leaderboard.api.LeaderboardService
import com.taptap.sdk.leaderboard.callback.ITapTapLeaderboardResponseCallback
import com.taptap.sdk.leaderboard.data.model.LeaderboardDialogArguments
import com.taptap.sdk.leaderboard.data.request.SubmitScoresRequest
import com.taptap.sdk.leaderboard.data.response.SubmitScoresResponse
import com.taptap.sdk.leaderboard.utils.SessionUtils
import com.taptap.sdk.servicemanager.ServiceManager

object TapTapLeaderboard {

    /**
     * Looked up on each access; with no LeaderboardService registered, checkNotNull throws
     * IllegalStateException.
     */
    private val service: LeaderboardService
        get() = checkNotNull(ServiceManager.getService(LeaderboardService::class.java))

    /** Shows the page of a leaderboard and collection ("public" or "friends"). */
    @JvmStatic
    fun openLeaderboard(activity: Activity, leaderboardId: String, collection: String) =
        service.openLeaderboard(
            SessionUtils.generateSessionId(), activity, LeaderboardDialogArguments(leaderboardId, collection)
        )

    /**
     * The same path as openLeaderboard: a fresh session id, then the service.
     */
    @JvmStatic
    fun submitScores(
        scores: List<SubmitScoresRequest.ScoreItem>,
        callback: ITapTapLeaderboardResponseCallback<SubmitScoresResponse>
    ) = service.submitScores(SessionUtils.generateSessionId(), scores, callback)
}
