/*
 * Wraps another LeaderboardInterface implementation and adds initialization checks, login gating
 * and start/success/fail tracking events around its leaderboard calls. Eight of the eleven methods
 * first call TapSdkChecker.checkInitialize and return without any event or callback when it fails.
 * Score queries, page openers and score submission also require LoginUtils.isLogin; a logged-out
 * call records a fail event and reports a NOT_LOGIN LeaderboardError through the wrapped sdk's
 * submit. Asynchronous calls hand the wrapped sdk an anonymous callback that logs the outcome with
 * the request's arguments before passing it to the caller's callback. Synchronous calls log
 * success right after the wrapped call returns, while the getters and submit forward with no
 * checks or events.
 */
package com.taptap.sdk.leaderboard.androidx.core

import android.app.Activity
import com.taptap.sdk.initializer.api.check.TapSdkChecker
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.leaderboard.androidx.utils.LoginUtils
import com.taptap.sdk.leaderboard.callback.ITapTapLeaderboardResponseCallback
import com.taptap.sdk.leaderboard.callback.ITapTapLeaderboardShareCallback
import com.taptap.sdk.leaderboard.callback.TapTapLeaderboardCallback
import com.taptap.sdk.leaderboard.callback.TapTapLeaderboardResponseCallback
import com.taptap.sdk.leaderboard.core.LeaderboardInterface
import com.taptap.sdk.leaderboard.data.error.ErrorCode
import com.taptap.sdk.leaderboard.data.error.LeaderboardError
import com.taptap.sdk.leaderboard.data.model.LeaderboardDialogArguments
import com.taptap.sdk.leaderboard.data.model.UserProfileDialogArguments
import com.taptap.sdk.leaderboard.data.request.LeaderboardCollection
import com.taptap.sdk.leaderboard.data.request.SubmitScoresRequest
import com.taptap.sdk.leaderboard.data.response.LeaderboardScoresResponse2
import com.taptap.sdk.leaderboard.data.response.SubmitScoresResponse
import com.taptap.sdk.leaderboard.data.response.UserScoreResponse
import com.taptap.sdk.leaderboard.event.DefaultTrackEvent

/**
 * Implements the same interface it wraps, so it can be used wherever a LeaderboardInterface is
 * expected. Every forwarded call and every NOT_LOGIN report goes to the single sdk instance given
 * at construction.
 */
class LeaderboardDelegate(val sdk: LeaderboardInterface) : LeaderboardInterface {

    /**
     * 获取自己的排行榜分数, 可以指定时间周期
     * @param sessionId 会话ID
     * @param leaderboardId 排行榜ID
     * @param leaderboardCollection 防刷分类型
     * @param periodToken 自定义周期
     * @param callback 回调
     */
    override fun loadCurrentPlayerLeaderboardScore(
        sessionId: String,
        leaderboardId: String,
        leaderboardCollection: LeaderboardCollection,
        periodToken: String?,
        callback: ITapTapLeaderboardResponseCallback<UserScoreResponse>
    ) {
        // When the SDK is not initialized the method returns with no event, no error report and no
        // call to callback, so the caller receives no answer on this path.
        if (!TapSdkChecker.checkInitialize()) {
            return
        }

        // The start event is recorded before the login check, so a call from a logged-out player
        // still leaves a start followed by a fail in tracking.
        DefaultTrackEvent.Builder("start")
            .putArgs("func_name", "loadCurrentPlayerLeaderboardScore")
            .putArgs("session_id", sessionId)
            .putArgs("leaderboard_id", leaderboardId)
            .putArgs("leaderboard_collection", leaderboardCollection.label)
            .putArgs("period_token", periodToken)
            .build()
            .submit()

        // A logged-out player never reaches the wrapped sdk. The fail event carries
        // ErrorCode.NOT_LOGIN's clientCode as a string, so its error_code field has the same text
        // form as server-side failures logged in onFailure.
        if (!LoginUtils.isLogin()) {
            DefaultTrackEvent.Builder("fail")
                .putArgs("func_name", "loadCurrentPlayerLeaderboardScore")
                .putArgs("session_id", sessionId)
                .putArgs("leaderboard_id", leaderboardId)
                .putArgs("leaderboard_collection", leaderboardCollection.label)
                .putArgs("period_token", periodToken)
                .putArgs("error_code", ErrorCode.NOT_LOGIN.clientCode.toString())
                .putArgs("error_msg", "用户未登录")
                .build()
                .submit()
            // The error is reported through the wrapped sdk's submit, not through the callback
            // passed in. This method never calls that callback on the logged-out path.
            sdk.submit(LeaderboardError(ErrorCode.NOT_LOGIN, "用户未登录"))
            return
        }

        // The caller's callback is wrapped rather than passed straight through so that each result
        // is logged with the request's arguments. The anonymous object captures those arguments
        // from the method parameters.
        sdk.loadCurrentPlayerLeaderboardScore(
            sessionId,
            leaderboardId,
            leaderboardCollection,
            periodToken,
            object : TapTapLeaderboardResponseCallback<UserScoreResponse>() {
                override fun onSuccess(data: UserScoreResponse) {
                    // The event is submitted before callback.onSuccess, so it is recorded even if
                    // the caller's handler throws.
                    DefaultTrackEvent.Builder("success")
                        .putArgs("func_name", "loadCurrentPlayerLeaderboardScore")
                        .putArgs("session_id", sessionId)
                        .putArgs("leaderboard_id", leaderboardId)
                        .putArgs("leaderboard_collection", leaderboardCollection.label)
                        .putArgs("period_token", periodToken)
                        .build()
                        .submit()
                    callback.onSuccess(data)
                }

                override fun onFailure(errorCode: Int, message: String) {
                    // errorCode and message are logged as received from the wrapped sdk and then
                    // forwarded unchanged. errorCode is turned into text only for the event.
                    DefaultTrackEvent.Builder("fail")
                        .putArgs("func_name", "loadCurrentPlayerLeaderboardScore")
                        .putArgs("session_id", sessionId)
                        .putArgs("leaderboard_id", leaderboardId)
                        .putArgs("leaderboard_collection", leaderboardCollection.label)
                        .putArgs("period_token", periodToken)
                        .putArgs("error_code", errorCode.toString())
                        .putArgs("error_msg", message)
                        .build()
                        .submit()
                    callback.onFailure(errorCode, message)
                }
            }
        )
    }

    /**
     * 获取排行榜分数, 可以指定时间周期
     * @param sessionId 会话ID
     * @param leaderboardId 排行榜ID
     * @param leaderboardCollection 防刷分类型
     * @param periodToken 自定义周期
     * @param nextPageToken 下一页标记
     * @param callback 回调
     */
    override fun loadLeaderboardScores(
        sessionId: String,
        leaderboardId: String,
        leaderboardCollection: LeaderboardCollection,
        periodToken: String?,
        nextPageToken: String?,
        callback: ITapTapLeaderboardResponseCallback<LeaderboardScoresResponse2>
    ) {
        // Same silent return as the other guarded methods: with the SDK uninitialized, nothing is
        // logged and callback is never called.
        if (!TapSdkChecker.checkInitialize()) {
            return
        }

        // next_page and period_token are both nullable and are handed to putArgs as they are. A
        // first-page request therefore logs next_page as null.
        DefaultTrackEvent.Builder("start")
            .putArgs("func_name", "loadLeaderboardScores")
            .putArgs("session_id", sessionId)
            .putArgs("leaderboard_id", leaderboardId)
            .putArgs("leaderboard_collection", leaderboardCollection.label)
            .putArgs("next_page", nextPageToken)
            .putArgs("period_token", periodToken)
            .build()
            .submit()

        // Logged-out handling matches loadCurrentPlayerLeaderboardScore, with next_page added to
        // the fail event so that it can be told apart from the start event of the same call.
        if (!LoginUtils.isLogin()) {
            DefaultTrackEvent.Builder("fail")
                .putArgs("func_name", "loadLeaderboardScores")
                .putArgs("session_id", sessionId)
                .putArgs("leaderboard_id", leaderboardId)
                .putArgs("leaderboard_collection", leaderboardCollection.label)
                .putArgs("next_page", nextPageToken)
                .putArgs("period_token", periodToken)
                .putArgs("error_code", ErrorCode.NOT_LOGIN.clientCode.toString())
                .putArgs("error_msg", "用户未登录")
                .build()
                .submit()
            sdk.submit(LeaderboardError(ErrorCode.NOT_LOGIN, "用户未登录"))
            return
        }

        // periodToken comes before nextPageToken in the forwarded arguments, following the
        // interface's parameter order. Swapping them would still compile because both are String?.
        sdk.loadLeaderboardScores(
            sessionId,
            leaderboardId,
            leaderboardCollection,
            periodToken,
            nextPageToken,
            object : TapTapLeaderboardResponseCallback<LeaderboardScoresResponse2>() {
                // The success event repeats every argument of the start event, so a start and its
                // outcome can be paired by session_id, leaderboard_id and next_page.
                override fun onSuccess(data: LeaderboardScoresResponse2) {
                    DefaultTrackEvent.Builder("success")
                        .putArgs("func_name", "loadLeaderboardScores")
                        .putArgs("session_id", sessionId)
                        .putArgs("leaderboard_id", leaderboardId)
                        .putArgs("leaderboard_collection", leaderboardCollection.label)
                        .putArgs("next_page", nextPageToken)
                        .putArgs("period_token", periodToken)
                        .build()
                        .submit()
                    callback.onSuccess(data)
                }

                override fun onFailure(errorCode: Int, message: String) {
                    DefaultTrackEvent.Builder("fail")
                        .putArgs("func_name", "loadLeaderboardScores")
                        .putArgs("session_id", sessionId)
                        .putArgs("leaderboard_id", leaderboardId)
                        .putArgs("leaderboard_collection", leaderboardCollection.label)
                        .putArgs("next_page", nextPageToken)
                        .putArgs("period_token", periodToken)
                        .putArgs("error_code", errorCode.toString())
                        .putArgs("error_msg", message)
                        .build()
                        .submit()
                    callback.onFailure(errorCode, message)
                }
            }
        )
    }

    /**
     * 拉取指定数量自己附近的用户排行榜数据
     * @param sessionId 会话ID
     * @param leaderboardId 排行榜ID
     * @param leaderboardCollection 防刷分类型
     * @param periodToken 自定义周期
     * @param count 数量
     * @param callback 回调
     */
    override fun loadPlayerCenteredScores(
        sessionId: String,
        leaderboardId: String,
        leaderboardCollection: LeaderboardCollection,
        periodToken: String?,
        count: Int?,
        callback: ITapTapLeaderboardResponseCallback<LeaderboardScoresResponse2>
    ) {
        if (!TapSdkChecker.checkInitialize()) {
            return
        }

        // count is forwarded to the wrapped sdk but appears in none of this method's events.
        // Tracking cannot tell apart two requests that differ only in count.
        DefaultTrackEvent.Builder("start")
            .putArgs("func_name", "loadPlayerCenteredScores")
            .putArgs("session_id", sessionId)
            .putArgs("leaderboard_id", leaderboardId)
            .putArgs("leaderboard_collection", leaderboardCollection.label)
            .putArgs("period_token", periodToken)
            .build()
            .submit()


        // The fail event here mirrors the start event's fields plus error_code and error_msg. As
        // with the other load methods, the caller's callback gets nothing.
        if (!LoginUtils.isLogin()) {
            DefaultTrackEvent.Builder("fail")
                .putArgs("func_name", "loadPlayerCenteredScores")
                .putArgs("session_id", sessionId)
                .putArgs("leaderboard_id", leaderboardId)
                .putArgs("leaderboard_collection", leaderboardCollection.label)
                .putArgs("period_token", periodToken)
                .putArgs("error_code", ErrorCode.NOT_LOGIN.clientCode.toString())
                .putArgs("error_msg", "用户未登录")
                .build()
                .submit()
            sdk.submit(LeaderboardError(ErrorCode.NOT_LOGIN, "用户未登录"))
            return
        }

        // count is passed on as given, including null; this wrapper applies no default or range
        // check to it.
        sdk.loadPlayerCenteredScores(
            sessionId, leaderboardId, leaderboardCollection, periodToken, count,
            object : TapTapLeaderboardResponseCallback<LeaderboardScoresResponse2>() {
                override fun onSuccess(data: LeaderboardScoresResponse2) {
                    DefaultTrackEvent.Builder("success")
                        .putArgs("func_name", "loadPlayerCenteredScores")
                        .putArgs("session_id", sessionId)
                        .putArgs("leaderboard_id", leaderboardId)
                        .putArgs("leaderboard_collection", leaderboardCollection.label)
                        .putArgs("period_token", periodToken)
                        .build()
                        .submit()
                    callback.onSuccess(data)
                }

                override fun onFailure(errorCode: Int, message: String) {
                    DefaultTrackEvent.Builder("fail")
                        .putArgs("func_name", "loadPlayerCenteredScores")
                        .putArgs("session_id", sessionId)
                        .putArgs("leaderboard_id", leaderboardId)
                        .putArgs("leaderboard_collection", leaderboardCollection.label)
                        .putArgs("period_token", periodToken)
                        .putArgs("error_code", errorCode.toString())
                        .putArgs("error_msg", message)
                        .build()
                        .submit()
                    callback.onFailure(errorCode, message)
                }
            })
    }


    /**
     * 显示排行榜页面
     * @param sessionId 会话ID
     * @param activity 宿主上下文
     * @param arguments 排行榜页面参数, 如排行榜ID
     */
    override fun openLeaderboard(
        sessionId: String,
        activity: Activity,
        arguments: LeaderboardDialogArguments
    ) {
        // Only the initialization guard runs before the login check in this method. No tracking
        // happens until login is known.
        if (!TapSdkChecker.checkInitialize()) {
            return
        }

        // Unlike the load methods, the login check runs before the start event. A logged-out call
        // therefore records only a fail, with no preceding start.
        if (!LoginUtils.isLogin()) {
            DefaultTrackEvent.Builder("fail")
                .putArgs("func_name", "openLeaderboard")
                .putArgs("session_id", sessionId)
                .putArgs("leaderboard_id", arguments.leaderboardId)
                .putArgs("leaderboard_collection", arguments.collection)
                .putArgs("error_code", ErrorCode.NOT_LOGIN.clientCode.toString())
                .putArgs("error_msg", "用户未登录")
                .build()
                .submit()
            sdk.submit(LeaderboardError(ErrorCode.NOT_LOGIN, "用户未登录"))
            return
        }

        DefaultTrackEvent.Builder("start")
            .putArgs("func_name", "openLeaderboard")
            .putArgs("session_id", sessionId)
            .putArgs("leaderboard_id", arguments.leaderboardId)
            .putArgs("leaderboard_collection", arguments.collection)
            .build()
            .submit()
        // openLeaderboard takes no callback. The success event below only shows that the wrapped
        // call returned without throwing; it does not show that the page was shown or closed.
        sdk.openLeaderboard(sessionId, activity, arguments)
        DefaultTrackEvent.Builder("success")
            .putArgs("func_name", "openLeaderboard")
            .putArgs("session_id", sessionId)
            .putArgs("leaderboard_id", arguments.leaderboardId)
            .putArgs("leaderboard_collection", arguments.collection)
            .build()
            .submit()
    }

    /**
     * 注册排行榜回调
     * @param sessionId 会话ID
     * @param callback 回调
     */
    override fun registerLeaderboardCallback(
        sessionId: String,
        callback: TapTapLeaderboardCallback?
    ) {
        // This method has no login check. Registering a callback works for a logged-out player as
        // long as the SDK is initialized.
        if (!TapSdkChecker.checkInitialize()) {
            return
        }

        DefaultTrackEvent.Builder("start")
            .putArgs("func_name", "registerLeaderboardCallback")
            .putArgs("session_id", sessionId)
            .build()
            .submit()

        // callback may be null and is forwarded without any check in this wrapper.
        sdk.registerLeaderboardCallback(sessionId, callback)

        DefaultTrackEvent.Builder("success")
            .putArgs("func_name", "registerLeaderboardCallback")
            .putArgs("session_id", sessionId)
            .build()
            .submit()
    }

    /**
     * 设置分享回调
     * @param sessionId 会话ID
     * @param callback 回调
     */
    override fun setShareCallback(
        sessionId: String,
        callback: ITapTapLeaderboardShareCallback?
    ) {
        // Like registerLeaderboardCallback, this method is gated only on initialization, not on
        // login.
        if (!TapSdkChecker.checkInitialize()) {
            return
        }

        DefaultTrackEvent.Builder("start")
            .putArgs("func_name", "setShareCallback")
            .putArgs("session_id", sessionId)
            .build()
            .submit()

        // A null callback is forwarded as is. getShareCallback later returns whatever the wrapped
        // sdk holds.
        sdk.setShareCallback(sessionId, callback)

        DefaultTrackEvent.Builder("success")
            .putArgs("func_name", "setShareCallback")
            .putArgs("session_id", sessionId)
            .build()
            .submit()

    }

    /**
     * 显示用户Profile页面
     * @param sessionId 会话ID
     * @param activity 宿主上下文
     * @param arguments Profile页面参数, 如 openId/unionId
     */
    override fun showTapUserProfile(
        sessionId: String,
        activity: Activity,
        arguments: UserProfileDialogArguments
    ) {
        // Guarded by initialization like the other page opener. Here, though, the start event
        // comes before the login check.
        if (!TapSdkChecker.checkInitialize()) {
            return
        }

        // Events for this method use func_name "openUserProfile", not the method's own name, so
        // tracking queries must use that label. Both openId and unionId are logged, whichever of
        // them the arguments carry.
        DefaultTrackEvent.Builder("start")
            .putArgs("func_name", "openUserProfile")
            .putArgs("session_id", sessionId)
            .putArgs("open_id", arguments.openId)
            .putArgs("union_id", arguments.unionId)
            .build()
            .submit()

        // Because start was already logged, a logged-out call leaves a start and a fail pair.
        // openLeaderboard, by contrast, leaves only a fail.
        if (!LoginUtils.isLogin()) {
            DefaultTrackEvent.Builder("fail")
                .putArgs("func_name", "openUserProfile")
                .putArgs("session_id", sessionId)
                .putArgs("open_id", arguments.openId)
                .putArgs("union_id", arguments.unionId)
                .putArgs("error_code", ErrorCode.NOT_LOGIN.clientCode.toString())
                .putArgs("error_msg", "用户未登录")
                .build()
                .submit()
            sdk.submit(LeaderboardError(ErrorCode.NOT_LOGIN, "用户未登录"))
            return
        }

        // success is logged as soon as the wrapped call returns, with the same fields as start. No
        // outcome from the profile page itself is tracked.
        sdk.showTapUserProfile(sessionId, activity, arguments)
        DefaultTrackEvent.Builder("success")
            .putArgs("func_name", "openUserProfile")
            .putArgs("session_id", sessionId)
            .putArgs("open_id", arguments.openId)
            .putArgs("union_id", arguments.unionId)
            .build()
            .submit()
    }

    /**
     * 提交错误
     * @param leaderboardError 错误
     */
    override fun submit(leaderboardError: LeaderboardError) {
        // Forwards with no initialization check and no events. The logged-out paths above call
        // sdk.submit directly rather than going through this method.
        sdk.submit(leaderboardError)
    }

    /**
     * 提交分数
     * @param sessionId 会话ID
     * @param scores 分数
     * @param callback 回调
     */
    override fun submitScores(
        sessionId: String,
        scores: List<SubmitScoresRequest.ScoreItem>,
        callback: ITapTapLeaderboardResponseCallback<SubmitScoresResponse>
    ) {
        // Initialization failure returns before any scores are encoded, so no JSON work happens on
        // that path.
        if (!TapSdkChecker.checkInitialize()) {
            return
        }

        // scores are serialized to JSON for each event. When encodeToString gives null, the text
        // "json convert error" is logged in its place and the call still goes ahead. Each call
        // encodes the list twice: once for "start" and once for "success" or "fail".
        DefaultTrackEvent.Builder("start")
            .putArgs("func_name", "submitScores")
            .putArgs("session_id", sessionId)
            .putArgs("scores", TapJson.encodeToString(scores) ?: "json convert error")
            .build()
            .submit()

        // Scores are checked for login only after the start event has encoded and logged them. A
        // logged-out submission therefore still logs the full score list twice.
        if (!LoginUtils.isLogin()) {
            DefaultTrackEvent.Builder("fail")
                .putArgs("func_name", "submitScores")
                .putArgs("session_id", sessionId)
                .putArgs("error_code", ErrorCode.NOT_LOGIN.clientCode.toString())
                .putArgs("error_msg", "用户未登录")
                .putArgs("scores", TapJson.encodeToString(scores) ?: "json convert error")
                .build()
                .submit()
            sdk.submit(LeaderboardError(ErrorCode.NOT_LOGIN, "用户未登录"))
            return
        }

        // The scores list is forwarded as received, and the wrapper closes over the same list. The
        // success or fail event encodes it when the result arrives, so it logs the list's contents
        // at that moment.
        sdk.submitScores(
            sessionId,
            scores,
            object : TapTapLeaderboardResponseCallback<SubmitScoresResponse>() {
                // Unlike the load methods, the success event for submitScores logs only session_id
                // and scores, with nothing from the response data.
                override fun onSuccess(data: SubmitScoresResponse) {
                    DefaultTrackEvent.Builder("success")
                        .putArgs("func_name", "submitScores")
                        .putArgs("session_id", sessionId)
                        .putArgs("scores", TapJson.encodeToString(scores) ?: "json convert error")
                        .build()
                        .submit()
                    callback.onSuccess(data)
                }

                // The fail event places error_code and error_msg before scores. session_id is the
                // only identifier, because submitScores logs no leaderboard ID.
                override fun onFailure(errorCode: Int, message: String) {
                    DefaultTrackEvent.Builder("fail")
                        .putArgs("func_name", "submitScores")
                        .putArgs("session_id", sessionId)
                        .putArgs("error_code", errorCode.toString())
                        .putArgs("error_msg", message)
                        .putArgs("scores", TapJson.encodeToString(scores) ?: "json convert error")
                        .build()
                        .submit()
                    callback.onFailure(errorCode, message)
                }
            }
        )
    }

    /**
     * 获取排行榜回调
     */
    override fun getRegisteredLeaderboardCallbacks(): List<TapTapLeaderboardCallback> {
        // This wrapper adds no initialization check and no event here. The returned list is
        // exactly what the wrapped sdk returns.
        return sdk.getRegisteredLeaderboardCallbacks()
    }

    /**
     * 取消注册排行榜回调
     * @param sessionId 会话ID
     * @param callback 回调
     */
    override fun unregisterLeaderboardCallback(
        sessionId: String,
        callback: TapTapLeaderboardCallback?
    ) {
        // Same gating as registerLeaderboardCallback: initialization only, no login check.
        if (!TapSdkChecker.checkInitialize()) {
            return
        }

        DefaultTrackEvent.Builder("start")
            .putArgs("func_name", "unregisterLeaderboardCallback")
            .putArgs("session_id", sessionId)
            .build()
            .submit()

        // The session ID and a possibly null callback go through unchanged. Matching the callback
        // to an earlier registration is left to the wrapped sdk.
        sdk.unregisterLeaderboardCallback(sessionId, callback)

        DefaultTrackEvent.Builder("success")
            .putArgs("func_name", "unregisterLeaderboardCallback")
            .putArgs("session_id", sessionId)
            .build()
            .submit()
    }

    /**
     * 获取排行榜分享回调
     */
    override fun getShareCallback(): ITapTapLeaderboardShareCallback? {
        // A plain pass-through with no initialization check or event. The result is nullable
        // because setShareCallback accepts null.
        return sdk.getShareCallback()
    }
}
