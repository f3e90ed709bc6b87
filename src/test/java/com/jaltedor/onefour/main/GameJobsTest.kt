/*
 * Robolectric tests of the calls the native game makes through JniService, run without the SDK's
 * servers. Results are checked on the game activity, on Robolectric's vibrator shadow, and in log
 * lines under the Bootstrap, NativeBridge and GameLogger tags.
 */
package com.jaltedor.onefour.main

import android.content.Context
import android.os.Looper
import android.os.Vibrator
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.telnelor.service.JniService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The jobs the native game starts through JniService, without the SDK's servers. */
@RunWith(RobolectricTestRunner::class)
class GameJobsTest {

    @Test
    fun startsWithTheApplicationAndShowsTheLogoUntilHidden() {
        assertTrue(RuntimeEnvironment.getApplication() is MyApplication)
        // A single init line under Bootstrap shows the application started once before any
        // activity.
        assertTrue(logs("Bootstrap").single().startsWith("init"))
        val app = startApp().get()
        assertSame(app, JniService.getAppActivity())
        assertEquals(View.VISIBLE, logoOf(app).visibility)
        JniService.hideLogo()
        // hideLogo posts to the UI thread, so the main looper has to run before the visibility
        // changes.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, logoOf(app).visibility)
    }

    @Test
    fun initSdkSendsTheChannel() {
        startApp()
        JniService.initSdk(0)
        // The initSdk argument 0 shows up as the value of the SetChannel line.
        assertEquals(listOf("sendEvent SetChannel 0"), logs("NativeBridge"))
    }

    @Test
    fun answersByNameAndLogsUnknownNames() {
        startApp()
        assertEquals("1", JniService.customMethodByString("GetLocale", "x"))
        // An unknown lookup answers an empty string rather than null.
        assertEquals("", JniService.customMethodByString("GetCountry", "x"))
        JniService.customMethod("Unknown", "p")
        assertTrue(logs("GameLogger").contains("未识别的事件类型：Unknown"))
    }

    @Test
    fun handsPaymentAndUserDataToTheNativeSide() {
        startApp()
        JniService.PaymentReturnData("order-1")
        JniService.pushUserData("{\"lv\":2}")
        // The bridge lines appear in the order of the calls.
        assertEquals(listOf("sendPaymentData order-1", "sendUserData {\"lv\":2}"), logs("NativeBridge"))
    }

    @Test
    fun vibratesForTheGivenTime() {
        startApp()
        JniService.vibrate(40)
        val vibrator = RuntimeEnvironment.getApplication()
            .getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        assertTrue(shadowOf(vibrator).isVibrating)
        // The shadow keeps the duration as a long, so 40 ms is compared as 40L.
        assertEquals(40L, shadowOf(vibrator).milliseconds)
    }
}
