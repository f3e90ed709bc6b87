package com.taptap.sdk.login

import android.webkit.CookieManager
import com.jaltedor.onefour.main.agreeAndSignIn
import com.jaltedor.onefour.main.await
import com.jaltedor.onefour.main.followSignInPage
import com.jaltedor.onefour.main.openedSignInScreen
import com.jaltedor.onefour.main.signInWebView
import com.jaltedor.onefour.main.startApp
import com.jaltedor.onefour.main.startServer
import com.taptap.sdk.common.network.throwable.TapNetworkException
import com.taptap.sdk.core.TapTapSdkOptions
import com.taptap.sdk.kit.internal.callback.TapTapCallback
import com.taptap.sdk.kit.internal.exception.TapTapException
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.login.api.LoginService
import com.taptap.sdk.login.impl.core.AccountManager
import com.taptap.sdk.login.impl.repository.LoginRepository
import com.taptap.sdk.servicemanager.ServiceManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** LoginServiceImpl's calls and the MAC signing of the SDK's requests, with a signed-in player. */
@RunWith(RobolectricTestRunner::class)
class LoginServiceTest {

    private val server = startServer()
    private val app = startApp().get()
    private val service = ServiceManager.getService(LoginService::class.java)!!

    @After
    fun stop() = server.close()

    @Test
    fun authorizeWithScopesAnswersTheTokenAndGetAccountTheAccountAsJson() {
        agreeAndSignIn(app, "Alice")
        var token: AccessToken? = null
        service.authorizeWithScopes(app, arrayOf("public_profile"), object : TapTapCallback<AccessToken> {
            override fun onSuccess(data: AccessToken) { token = data }
            override fun onCancel() = Unit
            override fun onFail(exception: TapTapException) = Unit
        }, AccessToken::class.java)
        followSignInPage(signInWebView(openedSignInScreen(app).get()))
        await { token != null }
        val account = service.getCurrentTapAccount()!!
        assertEquals(account.token, token)
        assertEquals(account.convertAsTapTapAccount(), TapJson.json.decodeFromString<TapTapAccount>(service.getAccount()!!))
    }

    @Test
    fun logoutClearsTheAccountsAndSignInCookiesAndTellsRegisteredCallbacks() {
        val heard = mutableListOf<String>()
        val callback = object : TapTapLoginCallback {
            override fun onLogin(account: TapTapAccount) { heard += "login ${account.name}" }
            override fun onLogout() { heard += "logout" }
        }
        service.registerTapLoginCallback(callback)
        agreeAndSignIn(app, "Alice")
        val cookies = CookieManager.getInstance()
        cookies.setCookie(server.baseUrl, "sid=secret1")
        cookies.setCookie(server.baseUrl, "uid=secret2")
        service.logout()
        service.unregisterTapLoginCallback(callback)
        service.logout()
        assertEquals(listOf("login Alice", "logout"), heard)
        assertNull(service.getCurrentTapAccount())
        assertNull(service.getAccount())
        assertFalse("secret" in cookies.getCookie(server.baseUrl).orEmpty())
    }

    @Test
    fun signsRequestsWithTheSdkTokenElseTheAccessToken() {
        agreeAndSignIn(app, "Alice")
        val repository = LoginRepository.getInstance(TapTapSdkOptions("", "", 0))
        assertEquals("Alice", runBlocking { repository.loginByToken() }.user.name)
        val accounts = AccountManager.getInstance()
        val account = accounts.getPrivateTapSdkAccount()!!
        accounts.savePrivateTapSdkAccount(account.copy(sdkToken = account.sdkToken.copy(macKey = "wrong")))
        val e = assertThrows(TapNetworkException::class.java) { runBlocking { repository.loginByToken() } }
        assertEquals("invalid_token", e.err.apiErr.err)
        accounts.clearCache()
        accounts.saveAccount(account.convertAsTapTapAccount())
        assertEquals("Alice", runBlocking { repository.loginByToken() }.user.name)
    }
}
