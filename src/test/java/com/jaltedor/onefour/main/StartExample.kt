package com.jaltedor.onefour.main

import android.content.Context
import android.os.Vibrator
import android.webkit.WebView
import android.widget.FrameLayout
import com.taptap.sdk.leaderboard.androidx.R
import com.telnelor.service.JniService
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The start example, not a test (the plain test command leaves it out): starts the app under
 * Robolectric with the server stand-in and plays the native game's part through JniService, and the
 * browser's part for the sign-in page, then prints what reached the native side and the stand-in.
 * Input: the system properties "player" (the name the sign-in page approves as) and "score".
 */
@RunWith(RobolectricTestRunner::class)
class StartExample {

    @Test
    fun run() {
        val player = System.getProperty("player", "Alice")
        val score = System.getProperty("score", "1200")
        startServer(player).use { server ->
            val app = startApp().get()
            JniService.initSdk(0)
            println("GetLocale -> " + JniService.customMethodByString("GetLocale", ""))
            agreeAndSignIn(app, player)
            JniService.customMethod("ParamEvent", "Level/{\"n\":3}")
            JniService.onEvent("start")
            JniService.customMethod("SendScore", score)
            await { logs("GameLogger").any { it.startsWith("提交") } }
            JniService.customMethod("OpenLeaderboard", "")
            JniService.vibrate(40)
            JniService.hideLogo()
            JniService.pushUserData("{\"level\":3}")
            await { server.events.any { it["name"]?.jsonPrimitive?.content == "start" } }

            val webView = ShadowDialog.getLatestDialog()
                .findViewById<FrameLayout>(R.id.webViewContainer)!!.getChildAt(0) as WebView
            val vibrator = RuntimeEnvironment.getApplication()
                .getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            println("native side <- " + logs("NativeBridge").joinToString(" | "))
            println("game log: " + logs("GameLogger").joinToString(" | "))
            println("vibrated ms: " + shadowOf(vibrator).milliseconds + ", logo visible: " + logoOf(app).isShown)
            println("events at the stand-in: " + server.events.joinToString("\n  ", "\n  "))
            println("best scores of 暂无: " + server.bestScores("暂无"))
            println("leaderboard WebView loaded: " + shadowOf(webView).lastLoadedUrl)
        }
    }
}
