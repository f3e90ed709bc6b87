package com.jaltedor.onefour.main

import android.os.Looper
import android.webkit.WebView
import com.taptap.sdk.common.network.SERVER_PROPERTY
import com.taptap.sdk.login.impl.ui.LoginWebActivity
import com.telnelor.service.JniService
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import tapserver.TapServerStub

/** Starts the server stand-in and points the SDK's addresses at it. */
fun startServer(player: String = "Alice"): TapServerStub =
    TapServerStub(player).also { System.setProperty(SERVER_PROPERTY, it.start()) }

fun startApp(): ActivityController<AppActivity> = Robolectric.buildActivity(AppActivity::class.java).setup()

/** Runs the main looper until [condition] holds, or fails after [timeoutMs]. */
fun await(timeoutMs: Long = 30_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(20)
    }
    fail("condition not met in $timeoutMs ms")
}

fun logs(tag: String): List<String> = ShadowLog.getLogsForTag(tag).map { it.msg }

/** The sign-in screen the app opened last, started as Android would. */
fun openedSignInScreen(app: AppActivity): ActivityController<LoginWebActivity> {
    val intent = checkNotNull(shadowOf(app).nextStartedActivity) { "no sign-in screen started" }
    return Robolectric.buildActivity(LoginWebActivity::class.java, intent).setup()
}

fun signInWebView(screen: LoginWebActivity): WebView =
    screen.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView

/** The splash logo, the first view of the game screen's root. */
fun logoOf(app: AppActivity): android.view.View =
    (app.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as android.view.ViewGroup).getChildAt(0)

/** The browser's part: fetches the page the WebView loaded and hands its redirect to the WebView. */
fun followSignInPage(webView: WebView): String {
    val page = URL(shadowOf(webView).lastLoadedUrl).openConnection() as HttpURLConnection
    page.instanceFollowRedirects = false
    val location = checkNotNull(page.getHeaderField("Location")) { "page answered ${page.responseCode}" }
    shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, location)
    return location
}

/** AgreePrivacy, then the sign-in page approves; returns once the native side has the name. */
fun agreeAndSignIn(app: AppActivity, player: String) {
    JniService.customMethod("AgreePrivacy", "")
    followSignInPage(signInWebView(openedSignInScreen(app).get()))
    await { "setUserName $player" in logs("NativeBridge") }
}
