/*
 * Runs leaderboard requests on an IO scope and posts each result to the main thread through one
 * helper, which turns failures into client codes with BizErrorConverter. It also opens the
 * leaderboard dialog through LeaderboardFactoryProvider and opens profiles by reflection. It keeps
 * the error callbacks and a single share callback that the dialog reads when it shares. The
 * repository is made lazily from the init options, so requests need TapTapSdk.init first.
 */
package com.taptap.sdk.leaderboard.androidx.core

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.taptap.sdk.initializer.api.service.InitializerService
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.leaderboard.BizErrorConverter
import com.taptap.sdk.leaderboard.androidx.utils.LoginUtils
import com.taptap.sdk.leaderboard.androidx.utils.NetworkUtils
import com.taptap.sdk.leaderboard.api.LeaderboardService
import com.taptap.sdk.leaderboard.callback.ITapTapLeaderboardResponseCallback
import com.taptap.sdk.leaderboard.callback.ITapTapLeaderboardShareCallback
import com.taptap.sdk.leaderboard.callback.TapTapLeaderboardCallback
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
import com.taptap.sdk.leaderboard.repository.LeaderboardRepository
import com.taptap.sdk.leaderboard.ui.LeaderboardFactoryProvider
import com.taptap.sdk.servicemanager.ServiceManager
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.joor.Reflect

/**
 * The leaderboard's calls done for real: the loaders and submit go to the leaderboard API and
 * answer on the main thread; errors reach the registered TapTapLeaderboardCallbacks.
 */
internal class LeaderboardImpl : LeaderboardInterface {

    /**
     * Copy-on-write, so submit can iterate while callbacks are added or removed on other threads.
     */
    private val callbacks = CopyOnWriteArrayList<TapTapLeaderboardCallback>()

    /**
     * Volatile, so a callback set on one thread is seen when the dialog reads it on another.
     */
    @Volatile
    private var shareCallback: ITapTapLeaderboardShareCallback? = null

    /**
     * SupervisorJob keeps one failed request from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private val mainHandler = Handler(Looper.getMainLooper())

    private val initializerService: InitializerService
        get() = checkNotNull(ServiceManager.getService(InitializerService::class.java))

    /**
     * Built on first use and then kept, so its base URL follows the options of that moment. Before
     * init, checkNotNull throws: inside request it becomes a failure, in openLeaderboard it
     * reaches the caller.
     */
    private val repository by lazy {
        val options = checkNotNull(initializerService.getSdkOptions())
        LeaderboardRepository(
            NetworkUtils.provideApiService(NetworkUtils.getBaseUrl(TapTapKit.isRND(), options)),
            initializerService
        )
    }

    private fun <T> request(callback: ITapTapLeaderboardResponseCallback<T>, call: suspend () -> T) {
        scope.launch {
            // runCatching turns any exception of the call into a failure result, which the
            // main-thread post hands over.
            val result = runCatching { call() }
            mainHandler.post {
                result.fold(callback::onSuccess) {
                    // BizErrorConverter maps the throwable to an error whose code.clientCode and
                    // message reach onFailure.
                    val error = BizErrorConverter.convert(it)
                    callback.onFailure(error.code.clientCode, error.message)
                }
            }
        }
    }

    /**
     * Drops pairs with null values: ("leaderboard_id" to "lb1", "period_token" to null) gives
     * {leaderboard_id=lb1}.
     */
    private fun params(vararg pairs: Pair<String, String?>): Map<String, String> =
        pairs.mapNotNull { (key, value) -> value?.let { key to it } }.toMap()

    override fun loadCurrentPlayerLeaderboardScore(
        sessionId: String,
        leaderboardId: String,
        leaderboardCollection: LeaderboardCollection,
        periodToken: String?,
        callback: ITapTapLeaderboardResponseCallback<UserScoreResponse>
    ) = request(callback) {
        repository.loadCurrentPlayerLeaderboardScore(
            leaderboardCollection, params("leaderboard_id" to leaderboardId, "period_token" to periodToken)
        )
    }

    override fun loadLeaderboardScores(
        sessionId: String,
        leaderboardId: String,
        leaderboardCollection: LeaderboardCollection,
        periodToken: String?,
        nextPageToken: String?,
        callback: ITapTapLeaderboardResponseCallback<LeaderboardScoresResponse2>
    ) = request(callback) {
        // Here the id is its own argument, and the page token is sent as continuation_token.
        repository.loadLeaderboardScores(
            leaderboardId,
            leaderboardCollection,
            params("period_token" to periodToken, "continuation_token" to nextPageToken)
        )
    }

    override fun loadPlayerCenteredScores(
        sessionId: String,
        leaderboardId: String,
        leaderboardCollection: LeaderboardCollection,
        periodToken: String?,
        count: Int?,
        callback: ITapTapLeaderboardResponseCallback<LeaderboardScoresResponse2>
    ) = request(callback) {
        // count is sent as the "limit" text, e.g. 10 gives "10", and is left out when null.
        repository.loadPlayerCenteredScores(
            leaderboardCollection,
            params(
                "leaderboard_id" to leaderboardId,
                "period_token" to periodToken,
                "limit" to count?.toString()
            )
        )
    }

    override fun submitScores(
        sessionId: String,
        scores: List<SubmitScoresRequest.ScoreItem>,
        callback: ITapTapLeaderboardResponseCallback<SubmitScoresResponse>
    ) = request(callback) { repository.submitScores(scores) }

    override fun openLeaderboard(sessionId: String, activity: Activity, arguments: LeaderboardDialogArguments) {
        // Profile opens go through the registered service rather than this object.
        val service = checkNotNull(ServiceManager.getService(LeaderboardService::class.java))
        // The factory builds the dialog, and it is shown at once on the caller's thread; the
        // access token is read once here, while the share callback goes as a function so the
        // dialog gets the current one.
        LeaderboardFactoryProvider.instance.factory.createLeaderboardDialog(
            url = repository.getLeaderboardUrl(arguments.leaderboardId, arguments.collection),
            sdkOptions = checkNotNull(initializerService.getSdkOptions()),
            accessToken = LoginUtils.getAccessToken(),
            shareCallback = ::getShareCallback,
            openUserProfile = { openId ->
                mainHandler.post {
                    // Posted to the main thread, where the profile is shown.
                    service.showTapUserProfile(sessionId, activity, UserProfileDialogArguments(openId = openId))
                }
            }
        ).show(activity)
    }

    /** The profile is a module of its own, found by class name; without it the error is submitted. */
    override fun showTapUserProfile(sessionId: String, activity: Activity, arguments: UserProfileDialogArguments) {
        try {
            // jOOR calls the static showProfile with openId and unionId; a missing class or
            // method, or an exception inside it, lands in the catch.
            Reflect.onClass(PROFILE_CLASS).call("showProfile", arguments.openId, arguments.unionId)
        } catch (e: Exception) {
            // The failure goes to every registered callback as PROFILE_UNAVAILABLE.
            submit(LeaderboardError(ErrorCode.PROFILE_UNAVAILABLE, "profile module unavailable: ${e.message}"))
        }
    }

    override fun submit(leaderboardError: LeaderboardError) {
        // Runs on the caller's thread, calling each callback in registration order.
        callbacks.forEach { it.onLeaderboardResult(leaderboardError.code.clientCode, leaderboardError.message) }
    }

    override fun registerLeaderboardCallback(sessionId: String, callback: TapTapLeaderboardCallback?) {
        // Null is ignored, and a callback already present is not added again.
        callback?.let { callbacks.addIfAbsent(it) }
    }

    override fun unregisterLeaderboardCallback(sessionId: String, callback: TapTapLeaderboardCallback?) {
        // Removing null or an absent callback changes nothing.
        callbacks.remove(callback)
    }

    /**
     * A copy, so later registrations do not change the returned list.
     */
    override fun getRegisteredLeaderboardCallbacks(): List<TapTapLeaderboardCallback> = callbacks.toList()

    override fun setShareCallback(sessionId: String, callback: ITapTapLeaderboardShareCallback?) {
        // One field for all sessions: the latest call wins, and null clears it.
        shareCallback = callback
    }

    override fun getShareCallback(): ITapTapLeaderboardShareCallback? = shareCallback

    private companion object {
        const val PROFILE_CLASS = "com.taptap.sdk.profile.androidx.TapTapProfile"
    }
}
