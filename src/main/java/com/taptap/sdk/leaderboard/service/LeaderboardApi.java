/*
 * Declares the leaderboard HTTP endpoints as a Retrofit interface whose methods are Kotlin suspend
 * functions in compiled form: the trailing Continuation receives the decoded response, and each
 * method returns either that result or the coroutine suspension marker. Requests are built from
 * caller-supplied query maps, except submitScores, which sends a request body instead.
 * loadLeaderboardScores takes its URL at call time, while the others resolve fixed paths against
 * the base URL.
 */
package com.taptap.sdk.leaderboard.service;

import com.taptap.sdk.base.network.annotation.Module;
import com.taptap.sdk.leaderboard.data.request.SubmitScoresRequest;
import com.taptap.sdk.leaderboard.data.response.LeaderboardGroupResponse;
import com.taptap.sdk.leaderboard.data.response.LeaderboardScoresResponse2;
import com.taptap.sdk.leaderboard.data.response.SubmitScoresResponse;
import com.taptap.sdk.leaderboard.data.response.UserScoreResponse;
import com.taptap.sdk.leaderboard.repository.UrlResponse;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import java.util.Map;

import kotlin.coroutines.Continuation;

/**
 * The Module annotation tags the interface with a name and version string. The player-centered and
 * current-player methods share one GET path template, so only the collection segment and query map
 * tell the requests apart, and only the declared response type decides how each body is decoded.
 */
@Module(
    name = "TapLeaderboard",
    version = "4.9.6"
)
public interface LeaderboardApi {
  /**
   * load leaderboard scores
   */
  @GET
  Object loadLeaderboardScores(
      @Url String url,
      @QueryMap Map<String, String> params,
      Continuation<? super LeaderboardScoresResponse2> continuation
  );

  /**
   * load player centered scores
   */
  @GET("/leaderboard/v1/{collection}")
  Object loadPlayerCenteredScores(
      @Path("collection") String collection,
      @QueryMap Map<String, String> params,
      Continuation<? super LeaderboardScoresResponse2> continuation
  );

  /**
   * load current player leaderboard score
   */
  @GET("/leaderboard/v1/{collection}")
  Object loadCurrentPlayerLeaderboardScore(
      @Path("collection") String collection,
      @QueryMap Map<String, String> params,
      Continuation<? super UserScoreResponse> continuation
  );

  /**
   * submit scores
   */
  @POST("/leaderboard/v1/submit-scores")
  Object submitScores(
      @Body SubmitScoresRequest param,
      Continuation<? super SubmitScoresResponse> continuation
  );

  /**
   * load leaderboard url
   */
  @GET("/leaderboard/v1/get-url")
  Object getLeaderboardUrl(
      @QueryMap Map<String, String> params,
      Continuation<? super UrlResponse> continuation
  );

  /**
   * get user scores
   */
  @GET("/leaderboard/v1/user-scores")
  Object getUserScores(
      @QueryMap Map<String, String> params,
      Continuation<? super LeaderboardGroupResponse> continuation
  );
}
