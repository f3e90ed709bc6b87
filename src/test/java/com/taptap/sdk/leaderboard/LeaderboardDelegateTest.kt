package com.taptap.sdk.leaderboard

import android.os.Looper
import com.jaltedor.onefour.main.agreeAndSignIn
import com.jaltedor.onefour.main.await
import com.jaltedor.onefour.main.followSignInPage
import com.jaltedor.onefour.main.logs
import com.jaltedor.onefour.main.openedSignInScreen
import com.jaltedor.onefour.main.signInWebView
import com.jaltedor.onefour.main.startApp
import com.jaltedor.onefour.main.startServer
import com.taptap.sdk.leaderboard.api.LeaderboardService
import com.taptap.sdk.leaderboard.callback.ITapTapLeaderboardResponseCallback
import com.taptap.sdk.leaderboard.callback.TapTapLeaderboardCallback
import com.taptap.sdk.leaderboard.callback.TapTapLeaderboardResponseCallback
import com.taptap.sdk.leaderboard.data.error.ErrorCode
import com.taptap.sdk.leaderboard.data.error.LeaderboardError
import com.taptap.sdk.leaderboard.data.request.LeaderboardCollection.FRIENDS
import com.taptap.sdk.leaderboard.data.request.LeaderboardCollection.PUBLIC
import com.taptap.sdk.leaderboard.data.response.LeaderboardScoresResponse2
import com.taptap.sdk.servicemanager.ServiceManager
import com.telnelor.service.JniService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** LeaderboardDelegate's calls as other SDK code makes them: the loaders and the callback registry. */
@RunWith(RobolectricTestRunner::class)
class LeaderboardDelegateTest {

    /**
     * Started when each test instance is created; startServer points the SDK's addresses at the
     * stub, and tearDown closes it.
     */
    private val server = startServer()
    /**
     * Looked up on each use; ServiceManager keeps one instance per interface, so every call
     * reaches the same object.
     */
    private val service get() = ServiceManager.getService(LeaderboardService::class.java)!!

    @After
    fun tearDown() = server.close()

    /** Runs a loader and waits for its answer, which must come on the main thread. */
    private fun <T> load(call: (ITapTapLeaderboardResponseCallback<T>) -> Unit): T {
        // Stays null until a callback fires; onFailure stores the code and message as an
        // AssertionError, which getOrThrow rethrows.
        var result: Result<T>? = null
        call(object : TapTapLeaderboardResponseCallback<T>() {
            override fun onSuccess(data: T) {
                result = Result.success(data).also { assertTrue(Looper.getMainLooper().isCurrentThread) }
            }
            override fun onFailure(errorCode: Int, message: String) {
                result = Result.failure(AssertionError("$errorCode $message"))
            }
        })
        // await idles the main looper, so callbacks posted there run while it waits.
        await { result != null }
        return result!!.getOrThrow()
    }

    /**
     * Formats each entry as "rank name score", for example "1 Bob 1500"; a null list or user
     * throws.
     */
    private fun LeaderboardScoresResponse2.ranks() = scores!!.map { "${it.rank} ${it.user!!.name} ${it.score}" }

    @Test
    fun loadersRankTwoPlayersScoresInBothCollections() {
        val app = startApp().get()
        agreeAndSignIn(app, "Alice")
        JniService.customMethod("SendScore", "1200")
        await { server.bestScores("暂无").size == 1 }
        // The stub's sign-in page now approves as Bob, and onLogin(0) opens the sign-in screen
        // again.
        server.playerName = "Bob"
        JniService.onLogin(0)
        followSignInPage(signInWebView(openedSignInScreen(app).get()))
        await { "setUserName Bob" in logs("NativeBridge") }
        JniService.customMethod("SendScore", "1500")
        await { server.bestScores("暂无").size == 2 }

        // Bob's 1500 ranks above Alice's 1200, so the first page is "1 Bob 1500", then "2 Alice
        // 1200".
        val top = load { service.loadLeaderboardScores("s", "暂无", PUBLIC, null, null, it) }
        assertEquals(listOf("1 Bob 1500", "2 Alice 1200"), top.ranks())
        // With "1" as the fifth argument, the list starts after the first entry, leaving only
        // Alice.
        val next = load { service.loadLeaderboardScores("s", "暂无", PUBLIC, null, "1", it) }
        assertEquals(listOf("2 Alice 1200"), next.ranks())
        // The friends collection returns Bob alone.
        val friends = load { service.loadLeaderboardScores("s", "暂无", FRIENDS, null, null, it) }
        assertEquals(listOf("1 Bob 1500"), friends.ranks())
        // With Bob signed in, this call with a count of 1 returns just Bob's own entry.
        val centered = load { service.loadPlayerCenteredScores("s", "暂无", PUBLIC, null, 1, it) }
        assertEquals(listOf("1 Bob 1500"), centered.ranks())
        val mine = load { service.loadCurrentPlayerLeaderboardScore("s", "暂无", PUBLIC, null, it) }
        assertEquals(1500L to 1L, mine.currentScore!!.score to mine.currentScore!!.rank)
        val myFriend = load { service.loadCurrentPlayerLeaderboardScore("s", "暂无", FRIENDS, null, it) }
        assertEquals("Bob", myFriend.currentScore!!.user!!.name)
    }

    @Test
    fun registeredCallbacksHearErrorsOnceEachUntilUnregistered() {
        // Privacy is agreed, but nobody signs in, so each loader call below meets NOT_LOGIN.
        startApp()
        JniService.customMethod("AgreePrivacy", "")
        val heard = mutableListOf<String>()
        val callback = object : TapTapLeaderboardCallback {
            override fun onLeaderboardResult(code: Int, message: String) { heard += "$code $message" }
        }
        var answered = false
        val loader = object : TapTapLeaderboardResponseCallback<LeaderboardScoresResponse2>() {
            override fun onSuccess(data: LeaderboardScoresResponse2) { answered = true }
            override fun onFailure(errorCode: Int, message: String) { answered = true }
        }
        service.registerLeaderboardCallback("s", callback)
        // Registering the same callback twice under the same id keeps one entry.
        service.registerLeaderboardCallback("s", callback)
        assertEquals(listOf(callback), service.getRegisteredLeaderboardCallbacks())
        // The loader's own callback is never called; the registered callback hears NOT_LOGIN
        // instead.
        service.loadLeaderboardScores("s", "暂无", PUBLIC, null, null, loader)
        service.submit(LeaderboardError(ErrorCode.UNKNOWN, "x"))
        service.unregisterLeaderboardCallback("s", callback)
        // After unregistering, this second NOT_LOGIN reaches nobody, so heard ends with two
        // entries.
        service.loadLeaderboardScores("s", "暂无", PUBLIC, null, null, loader)
        // Runs the callbacks posted to the main looper before the asserts.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("${ErrorCode.NOT_LOGIN.clientCode} 用户未登录", "${ErrorCode.UNKNOWN.clientCode} x"), heard)
        assertEquals(emptyList<TapTapLeaderboardCallback>(), service.getRegisteredLeaderboardCallbacks())
        assertEquals(false, answered)
    }
}
