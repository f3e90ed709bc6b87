/*
 * Builds leaderboard requests for LeaderboardApi: each method maps a LeaderboardCollection to the
 * path or segment the API expects, passes the caller's params through unchanged and returns the
 * API's response as is. The page URL is built apart from the API calls, from the base URL that
 * InitializerService supplies on each call. No method catches errors, so failures from the API
 * calls reach the caller.
 */
package com.taptap.sdk.leaderboard.repository

import android.net.Uri

import com.taptap.sdk.initializer.api.service.InitializerService
import com.taptap.sdk.leaderboard.data.request.LeaderboardCollection
import com.taptap.sdk.leaderboard.data.request.SubmitScoresRequest
import com.taptap.sdk.leaderboard.data.response.LeaderboardGroupResponse
import com.taptap.sdk.leaderboard.data.response.LeaderboardScoresResponse2
import com.taptap.sdk.leaderboard.data.response.SubmitScoresResponse
import com.taptap.sdk.leaderboard.service.LeaderboardApi

internal class LeaderboardRepository(private val apiService: LeaderboardApi, private val initializerService: InitializerService) {

    // 获取排行榜 url
    fun getLeaderboardUrl(leaderboardId: String, collection: String): String {
        // A blank base URL returns about:blank rather than a URL carrying only query parameters.
        val leaderboardUrlString = initializerService.getLeaderboardUrl()
        return if (leaderboardUrlString.isBlank()) {
            "about:blank"
        } else {
            Uri.parse(leaderboardUrlString).buildUpon()
                .appendQueryParameter("leaderboard_id", leaderboardId)
                .appendQueryParameter("collection", collection)
                .build().toString()
        }
    }

    // 加载当前用户的分数列表
    suspend fun getUserScores(sdkUserId: String): LeaderboardGroupResponse = apiService.getUserScores(mapOf("sdk_user_id" to sdkUserId))

    // 加载当前用户的排行榜分数
    suspend fun loadCurrentPlayerLeaderboardScore(
        collection: LeaderboardCollection,
        params: Map<String, String>,
    ) = apiService.loadCurrentPlayerLeaderboardScore(
        when (collection) {
            // The when is exhaustive over the enum, so adding a collection requires a segment here
            // and in the two other mappings.
            LeaderboardCollection.PUBLIC -> "my-top-score"
            LeaderboardCollection.FRIENDS -> "my-friend-score"
        },
        params,
    )

    // 加载排行榜数据 跟用户无关
    suspend fun loadLeaderboardScores(
        leaderboardId: String,
        collection: LeaderboardCollection,
        params: Map<String, String>,
    ): LeaderboardScoresResponse2 {
        // The path is joined straight after the id with no separator added, so id abc with PUBLIC
        // sends abc/leaderboard/v1/top-scores.
        val collectionPath = when (collection) {
            LeaderboardCollection.PUBLIC -> {
                "/leaderboard/v1/top-scores"
            }

            LeaderboardCollection.FRIENDS -> {
                "/leaderboard/v1/friend-scores"
            }
        }
        return apiService.loadLeaderboardScores(
            leaderboardId + collectionPath,
            params
        )
    }

    // 加载以用户成绩为中心的排行榜数据
    suspend fun loadPlayerCenteredScores(
        collection: LeaderboardCollection,
        params: Map<String, String>,
    ) = apiService.loadPlayerCenteredScores(
        when (collection) {
            LeaderboardCollection.PUBLIC -> "user-centered-top-scores"
            LeaderboardCollection.FRIENDS -> "user-centered-friend-scores"
        },
        params,
    )

    // 提交分数
    suspend fun submitScores(scoreItems: List<SubmitScoresRequest.ScoreItem>): SubmitScoresResponse = apiService.submitScores(SubmitScoresRequest(scoreItems))
}
