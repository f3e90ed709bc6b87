/*
 * Robolectric tests of signing in, through the game's JniService calls and through TapTapLogin
 * directly, with the server's sign-in page either followed or answered by hand. Heard keeps the
 * last answer a TapTapCallback received. ownSignIn, pageRedirect and redirect let a test hand
 * LoginWebActivity's WebViewClient any URL it chooses. The tests cover passing the player name to
 * the native side, cancelling by closing the screen, refused answers, and keeping the account
 * across restarts.
 */
package com.jaltedor.onefour.main

import android.net.Uri
import android.webkit.WebView
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.login.TapTapAccount
import com.taptap.sdk.login.TapTapLogin
import com.taptap.sdk.login.impl.core.AccountManager
import com.taptap.sdk.login.impl.core.LoginResponseHandler
import com.taptap.sdk.login.impl.ui.LoginWebActivity
import com.telnelor.service.JniService
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The game's sign-in (AgreePrivacy, JniService.onLogin), its refusals, and the kept accounts. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    /**
     * Both are var so the restart test can replace the server and the app partway through.
     */
    private var server = startServer()
    private var app = startApp().get()

    @After
    fun stop() = server.close()

    /** What a callback heard: the account, "cancel" or the exception. */
    private class Heard : TapTapCallback<TapTapAccount> {
        // Volatile so that a value written off the test thread is seen by the polling checks.
        @Volatile
        var answer: Any? = null
        override fun onSuccess(data: TapTapAccount) { answer = data }
        override fun onCancel() { answer = "cancel" }
        override fun onFail(exception: TapTapException) { answer = exception }
    }

    /** AgreePrivacy; the sign-in screen the game opens is left unanswered. */
    private fun agree() {
        JniService.customMethod("AgreePrivacy", "")
        // nextStartedActivity takes the started sign-in screen off the shadow's list, and
        // checkNotNull fails at once if none was started.
        checkNotNull(shadowOf(app).nextStartedActivity)
    }

    private fun ownSignIn(heard: Heard): ActivityController<LoginWebActivity> {
        TapTapLogin.loginWithScopes(app, arrayOf("public_profile"), heard)
        return openedSignInScreen(app)
    }

    /** The page's redirect, not yet handed to the WebView. */
    private fun pageRedirect(view: WebView): String =
        (URL(shadowOf(view).lastLoadedUrl).openConnection() as HttpURLConnection)
            .apply { instanceFollowRedirects = false }.getHeaderField("Location")

    /**
     * Goes straight to the activity's WebViewClient, so its redirect interceptor sees the given
     * URL.
     */
    private fun redirect(view: WebView, url: String) =
        shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, url)

    private fun failure(heard: Heard) = (heard.answer as TapTapException).code

    /**
     * The kid of the stored SDK token. A different kid after a restart means the token was
     * refreshed.
     */
    private fun sdkKid() = AccountManager.getInstance().getPrivateTapSdkAccount()?.sdkToken?.kid

    @Test
    fun agreePrivacyAndOnLoginSignInAndHandTheNameToTheNativeSide() {
        agreeAndSignIn(app, "Alice")
        assertEquals("Alice", TapTapLogin.getCurrentTapAccount()?.name)
        server.playerName = "Bob"
        // onLogin opens a new sign-in screen even while an account exists, so the second name
        // replaces the first.
        JniService.onLogin(0)
        followSignInPage(signInWebView(openedSignInScreen(app).get()))
        await { "setUserName Bob" in logs("NativeBridge") }
        assertEquals("Bob", TapTapLogin.getCurrentTapAccount()?.name)
    }

    @Test
    fun closingTheSignInScreenCancelsAndHandsNoName() {
        JniService.customMethod("AgreePrivacy", "")
        val game = openedSignInScreen(app)
        val heard = Heard()
        val own = ownSignIn(heard)
        // Neither screen gets a redirect, so onDestroy ends each request with no answer. The own
        // callback then hears cancel.
        game.pause().stop().destroy()
        own.pause().stop().destroy()
        await { heard.answer == "cancel" }
        assertTrue(logs("NativeBridge").none { it.startsWith("setUserName") })
        assertNull(TapTapLogin.getCurrentTapAccount())
    }

    @Test
    fun refusesAnErrorAnswerAndAForeignState() {
        agree()
        val denied = Heard()
        val deniedView = signInWebView(ownSignIn(denied).get())
        // The state is copied from the page URL, so the only reason to refuse this answer is its
        // error.
        val state = Uri.parse(shadowOf(deniedView).lastLoadedUrl).getQueryParameter("state")
        redirect(deniedView, "tapsdk://authorize?error=access_denied&state=$state")
        val foreign = Heard()
        val foreignView = signInWebView(ownSignIn(foreign).get())
        val location = pageRedirect(foreignView)
        // The real redirect with only its state swapped, so the mismatched state alone accounts
        // for ERROR_STATE.
        redirect(foreignView, location.replace(Regex("state=[^&]+"), "state=other"))
        await { denied.answer != null && foreign.answer != null }
        assertEquals(LoginResponseHandler.ERROR_PAGE, failure(denied))
        assertEquals(LoginResponseHandler.ERROR_STATE, failure(foreign))
        assertNull(TapTapLogin.getCurrentTapAccount())
    }

    @Test
    fun keepsThePlayerAcrossRestartsUntilTheRefreshIsRefused() {
        agreeAndSignIn(app, "Alice")
        val kid = sdkKid()
        app = startApp().get()
        agree()
        assertEquals("Alice", TapTapLogin.getCurrentTapAccount()?.name)
        // A new kid after the restart shows the kept SDK token was refreshed.
        await { sdkKid().let { it != null && it != kid } }
        server.close()
        // The new server is expected to refuse the refresh, which clears the public account and
        // the private SDK account.
        server = startServer()
        app = startApp().get()
        agree()
        await { TapTapLogin.getCurrentTapAccount() == null }
        assertNull(AccountManager.getInstance().getPrivateTapSdkAccount())
    }
}
