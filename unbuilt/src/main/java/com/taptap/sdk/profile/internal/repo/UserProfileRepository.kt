/*
 * Wraps the profile API in suspend calls: a profile lookup by open or union id, and follow or
 * unfollow by one id. Each call returns the raw response.
 */
package com.taptap.sdk.profile.internal.repo

import com.taptap.sdk.profile.androidx.internal.network.request.FollowRequest
import com.taptap.sdk.profile.androidx.internal.network.request.UnfollowRequest
import com.taptap.sdk.profile.androidx.internal.network.response.FriendshipResponse
import com.taptap.sdk.profile.internal.network.api.UserProfileApi
import com.taptap.sdk.profile.internal.network.response.UserProfileResponse
import java.util.HashMap

class UserProfileRepository(
    private val apiService: UserProfileApi
) {
    suspend fun getUserProfile(openId: String, unionId: String): UserProfileResponse = run {
        // Empty ids are left out, so two empty ids send an empty query map and two non-empty ids
        // send both keys.
        val params = HashMap<String, String>()
        if (openId.isNotEmpty()) params.put("open_id", openId)
        if (unionId.isNotEmpty()) params.put("union_id", unionId)
        apiService.getUserProfile(params)
    }

    suspend fun follow(id: String): FriendshipResponse = apiService.follow(FollowRequest(id))

    suspend fun unfollow(id: String): FriendshipResponse = apiService.unfollow(UnfollowRequest(id))

}
