/*
 * Robolectric tests of the leaderboard service reached through ServiceManager: SendScore
 * submissions, the ranking dialog from OpenLeaderboard, and the TapSDKApi bridge in the dialog's
 * WebView. Results arrive three ways: through the callback, which records codes in heard; through
 * GameLogger lines; and through the server's stored best scores. After each test the callback and
 * the share callback are removed under key t, so listeners from one test do not hear the next
 * test's calls.
 */
package com.jaltedor.onefour.main

import android.app.Dialog
import android.graphics.Bitmap
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.taptap.sdk.common.device.DeviceUtils
import com.taptap.sdk.leaderboard.androidx.AndroidXLeaderboardFactory.Companion.ACTION_COMMON_PARAMS
import com.taptap.sdk.leaderboard.androidx.AndroidXLeaderboardFactory.Companion.ACTION_OPEN_PROFILE
import com.taptap.sdk.leaderboard.androidx.AndroidXLeaderboardFactory.Companion.ACTION_SHARE_IMAGE
import com.taptap.sdk.leaderboard.androidx.R
import com.taptap.sdk.leaderboard.api.LeaderboardService
import com.taptap.sdk.leaderboard.callback.ITapTapLeaderboardShareCallback
import com.taptap.sdk.leaderboard.callback.TapTapLeaderboardCallback
import com.taptap.sdk.leaderboard.data.error.ErrorCode
import com.taptap.sdk.login.api.LoginService
import com.taptap.sdk.servicemanager.ServiceManager
import com.telnelor.service.JniService
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The leaderboard jobs the game starts (SendScore, OpenLeaderboard) and the page's JS bridge. */
@RunWith(RobolectricTestRunner::class)
class LeaderboardTest {

    private val server = startServer()
    /**
     * A getter, so each use asks ServiceManager again. ServiceManager keeps one instance per
     * interface, so every use gets the same service.
     */
    private val service get() = ServiceManager.getService(LeaderboardService::class.java)!!
    private val heard = mutableListOf<Int>()
    private val callback = object : TapTapLeaderboardCallback {
        override fun onLeaderboardResult(code: Int, message: String) { heard += code }
    }

    @After
    fun tearDown() {
        service.unregisterLeaderboardCallback("t", callback)
        service.setShareCallback("t", null)
        server.close()
    }

    /**
     * Keeps the GameLogger lines that begin with the prefix shared by the success and failure
     * texts.
     */
    private fun submitted() = logs("GameLogger").filter { it.startsWith("提交") }

    /**
     * The WebView is taken as the first child of webViewContainer, and the cast fails the test if
     * something else is there.
     */
    private fun webViewOf(dialog: Dialog): WebView =
        dialog.findViewById<ViewGroup>(R.id.webViewContainer)!!.getChildAt(0) as WebView

    @Test
    fun sendScoreStoresTheBestScoreAndLogsTheAnswer() {
        agreeAndSignIn(startApp().get(), "Alice")
        // abc produces no submission line, or the destructured first line below would be its own.
        // It only logs the NumberFormatException text checked at the end.
        JniService.customMethod("SendScore", "abc")
        JniService.customMethod("SendScore", "1200")
        await { submitted().isNotEmpty() }
        assertEquals(mapOf("Alice" to 1200L), server.bestScores("暂无"))
        JniService.customMethod("SendScore", "900")
        await { submitted().size == 2 }
        // The lower score 900 is still submitted with newBest=false, and the stored best stays
        // 1200.
        assertEquals(mapOf("Alice" to 1200L), server.bestScores("暂无"))
        val (first, second) = submitted()
        assertTrue(first, first.startsWith("提交成功: ") && "newBest=true, rawScore=1200" in first)
        assertTrue(second, second.startsWith("提交成功: ") && "newBest=false, rawScore=900" in second)
        assertTrue(logs("GameLogger").contains("For input string: \"abc\""))
    }

    @Test
    fun signedOutCallsReportNotLoginAndServerErrorsMapToTheirCode() {
        val app = startApp().get()
        JniService.customMethod("AgreePrivacy", "")
        // The sign-in screen opened by the agreement is left unanswered while the signed-out calls
        // run.
        val screen = openedSignInScreen(app)
        service.registerLeaderboardCallback("t", callback)
        JniService.customMethod("SendScore", "1200")
        JniService.customMethod("OpenLeaderboard", "")
        shadowOf(Looper.getMainLooper()).idle()
        // SendScore and OpenLeaderboard each report NOT_LOGIN once, no submission line is logged,
        // and no dialog opens.
        assertEquals(List(2) { ErrorCode.NOT_LOGIN.clientCode }, heard)
        assertEquals(emptyList<String>(), submitted())
        assertNull(ShadowDialog.getLatestDialog())

        // Answering the kept screen signs in, and the setUserName line marks that the sign-in is
        // done.
        followSignInPage(signInWebView(screen.get()))
        await { "setUserName Alice" in logs("NativeBridge") }
        JniService.customMethod("SendScore", "-5")
        await { submitted().isNotEmpty() }
        // A negative score is answered with INVALID_SCORE's client code, and nothing is stored.
        assertEquals(listOf("提交失败: code=${ErrorCode.INVALID_SCORE.clientCode}, message=invalid score"), submitted())
        assertEquals(emptyMap<String, Long>(), server.bestScores("暂无"))
    }

    @Test
    fun openLeaderboardShowsTheRankingPageAndCloseDestroysIt() {
        agreeAndSignIn(startApp().get(), "Alice")
        JniService.customMethod("OpenLeaderboard", "")
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val web = webViewOf(dialog)
        assertEquals(
            "${server.baseUrl}/leaderboard?leaderboard_id=%E6%9A%82%E6%97%A0&collection=public",
            shadowOf(web).lastLoadedUrl
        )
        assertTrue(web.settings.javaScriptEnabled)

        // Closing dismisses the dialog, then destroys the WebView and detaches it from its parent,
        // once the looper has run.
        dialog.findViewById<View>(R.id.leaderboard_web_close)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        assertTrue(shadowOf(web).wasDestroyCalled())
        assertNull(web.parent)
    }

    @Test
    fun pageBridgeGivesCommonParamsSharesImagesAndReportsTheMissingProfile() {
        val app = startApp().get()
        agreeAndSignIn(app, "Alice")
        val shared = mutableListOf<String>()
        service.setShareCallback("t", object : ITapTapLeaderboardShareCallback {
            override fun onShareSuccess(localPath: String) { shared += localPath }
            override fun onShareFailed(error: Throwable) { shared += "failed: ${error.message}" }
        })
        service.registerLeaderboardCallback("t", callback)
        JniService.customMethod("OpenLeaderboard", "")
        // notice is invoked by reflection with a JSON envelope naming the handler and its data, in
        // the way the page's script would call it.
        val bridge = shadowOf(webViewOf(ShadowDialog.getLatestDialog())).getJavascriptInterface("TapSDKApi")
        fun notice(action: String, data: String) = bridge.javaClass.getMethod("notice", String::class.java)
            .invoke(bridge, """{"handlerName":"$action","data":$data}""") as String?

        val params = Json.parseToJsonElement(notice(ACTION_COMMON_PARAMS, "{}")!!).jsonObject
            .mapValues { it.value.jsonPrimitive.content }
        assertEquals("YOUR_CLIENT_ID" to "YOUR_CLIENT_TOKEN", params["client_id"] to params["client_token"])
        assertEquals(DeviceUtils.getDeviceId(RuntimeEnvironment.getApplication()), params["device_id"])
        val account = ServiceManager.getService(LoginService::class.java)!!.getCurrentTapAccount()!!
        assertEquals(account.token.accessToken, params["access_token"])

        // A real 4x4 PNG, so the Base64 text decodes to a valid image even though the declared
        // extension is jpg.
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        val image = Base64.encodeToString(png, Base64.NO_WRAP)
        notice(ACTION_SHARE_IMAGE, """{"base64Image":"$image","fileExtension":"jpg"}""")
        // An extension with path separators is refused and reported through onShareFailed.
        notice(ACTION_SHARE_IMAGE, """{"base64Image":"$image","fileExtension":"/../../x"}""")
        // Counted without waiting, so both share calls must have reported before notice returned.
        assertEquals(2, shared.size)
        assertTrue(shared[0], File(shared[0]).length() > 0 && shared[0].endsWith(".jpg"))
        assertTrue(shared[1], shared[1].startsWith("failed: invalid file extension"))

        // The profile failure comes through the leaderboard callback, not the share callback, and
        // only after the wait below.
        notice(ACTION_OPEN_PROFILE, """{"open_id":"openid-1"}""")
        await { heard.isNotEmpty() }
        assertEquals(listOf(ErrorCode.PROFILE_UNAVAILABLE.clientCode), heard)
    }
}
