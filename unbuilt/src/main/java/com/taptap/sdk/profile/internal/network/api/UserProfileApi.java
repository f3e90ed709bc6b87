/*
 * HTTP endpoint declarations for the profile module. They cover fetching a user profile with
 * caller-supplied query parameters, and creating or deleting a friendship by sending a request
 * object as the body. Each method takes a Continuation for its response type as the last parameter
 * and returns Object, and the paths are relative to whatever base URL the client that builds this
 * interface uses.
 */
package com.taptap.sdk.profile.internal.network.api;

import com.taptap.sdk.base.network.annotation.Module;
import com.taptap.sdk.profile.androidx.internal.network.request.FollowRequest;
import com.taptap.sdk.profile.androidx.internal.network.request.UnfollowRequest;
import com.taptap.sdk.profile.androidx.internal.network.response.FriendshipResponse;
import com.taptap.sdk.profile.internal.network.response.UserProfileResponse;
import com.taptap.sdk.retrofit2.http.Body;
import com.taptap.sdk.retrofit2.http.GET;
import com.taptap.sdk.retrofit2.http.POST;
import com.taptap.sdk.retrofit2.http.QueryMap;

import java.util.Map;

import k2.Continuation;

@Module(name = "TapProfile", version = "4.9.6")
public interface UserProfileApi {
  /**
   * Each entry in the map becomes a URL query parameter.
   */
  @GET(value = "/account/v1/profile")
  Object getUserProfile(@QueryMap Map<String, String> hashMap,
      Continuation<? super UserProfileResponse> continuation);

  @POST("/friendship/v1/create")
  Object follow(@Body FollowRequest followRequest, Continuation<? super FriendshipResponse> continuation);

  @POST("/friendship/v1/delete")
  Object unfollow(@Body UnfollowRequest unfollowRequest, Continuation<? super FriendshipResponse> continuation);
}
