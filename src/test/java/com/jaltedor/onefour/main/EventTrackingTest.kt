/*
 * Robolectric tests that send game events, SDK events and openlog reports through JniService and
 * TapTapEvent, then check what the test's server collected. Each test gets its own server from
 * startServer, which is closed after the test. The helpers names, text and prop read the name
 * field and the string properties of each collected JSON event. The tests cover game events held
 * back until AgreePrivacy, option merging with retry of refused uploads, the encrypted device id,
 * and leaderboard logs.
 */
package com.jaltedor.onefour.main

import android.content.Context
import com.taptap.sdk.common.device.DeviceIdValidator
import com.taptap.sdk.common.device.DeviceUtils
import com.taptap.sdk.core.TapTapEvent
import com.taptap.sdk.core.TapTapEventOptions
import com.taptap.sdk.core.TapTapSdk
import com.taptap.sdk.core.TapTapSdkOptions
import com.taptap.sdk.kit.internal.identifier.TapIdentifierUtil
import com.taptap.sdk.kit.internal.utils.CryptoUtils
import com.telnelor.service.JniService
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The game's events and the SDK's openlog, from the game's calls to the stand-in's collections. */
@RunWith(RobolectricTestRunner::class)
class EventTrackingTest {

    /**
     * Built with the instance, and JUnit makes a new instance for each test method, so no two
     * tests share a server.
     */
    private val server = startServer()
    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun stop() = server.close()

    private fun names() = server.events.map { it.text("name") }

    private fun JsonObject.text(key: String) = this[key]?.jsonPrimitive?.content

    /**
     * The !! fails the test when an event has no properties object, instead of comparing against
     * null.
     */
    private fun JsonObject.prop(key: String) = this["properties"]!!.jsonObject.text(key)

    /**
     * Every init in this file uses the same client, token and region 0, so only the event options
     * change between calls.
     */
    private fun init(options: TapTapEventOptions.Builder) =
        TapTapSdk.init(context, TapTapSdkOptions("client", "token", 0), options.build())

    @Test
    fun gameEventsAfterAgreePrivacyArriveWithChannelAndDeviceId() {
        val app = startApp().get()
        // Both the plain event and the ParamEvent come before AgreePrivacy, and neither appears in
        // the expected list.
        JniService.onEvent("early")
        JniService.customMethod("ParamEvent", "Early/{}")
        JniService.customMethod("AgreePrivacy", "")
        JniService.customMethod("ParamEvent", "Level/{\"n\":3}")
        // A ParamEvent with no slash and a GameTimeEvent with broken JSON are both dropped. Each
        // leaves a GameLogger line that is checked at the end.
        JniService.customMethod("ParamEvent", "Level")
        JniService.customMethod("GameTimeEvent", "{bad")
        JniService.customMethod("APPTimeEvent_1", "{\"t\":5}")
        JniService.onEvent("start")
        await { names().lastOrNull() == "start" }
        // device_login is expected ahead of the game's events although no game call names it. Of
        // the custom calls, only Level and APPTimeEvent_1 get through.
        assertEquals(listOf("device_login", "Level", "APPTimeEvent_1", "start"), names())
        val deviceId = DeviceUtils.getDeviceId(app)
        server.events.forEach {
            assertEquals("channel", it.prop("channel"))
            assertEquals(deviceId, it.prop("device_id"))
        }
        // Index 1 is Level and index 2 is APPTimeEvent_1. Their JSON fields arrive as string
        // properties, so n:3 reads as "3".
        assertEquals("3", server.events[1].prop("n"))
        assertEquals("5", server.events[2].prop("t"))
        val gameLog = logs("GameLogger")
        assertTrue("ParamEvent 参数格式错误，应为 '名称/JSON字符串'" in gameLog)
        assertTrue(gameLog.any { it.startsWith("customMethod error:") })
    }

    @Test
    fun optionsShapeEventsAndRefusedEventsStayQueuedUntilAccepted() {
        val properties = JSONObject("""{"channel":"mine","k":"v"}""")
        // While uploads are refused, the EventProcessor log line proves an upload was tried before
        // the options change.
        server.refuseUploads = true
        init(TapTapEventOptions.builder().channel("c1").properties(properties).disableAutoLogDeviceLogin(true))
        TapTapEvent.logEvent("kept", JSONObject("""{"os":"game"}"""))
        await { logs("EventProcessor").any { "refused" in it } }
        // Events are off for this init, so off never reaches the server, as the final list shows.
        init(TapTapEventOptions.builder().enableTapTapEvent(false))
        TapTapEvent.logEvent("off", null)
        server.refuseUploads = false
        // Another init with new options: the queue keeps the refused event and sends it first.
        init(TapTapEventOptions.builder().channel("c2").properties(properties).overrideBuiltInParameters(true))
        TapTapEvent.logEvent("own", JSONObject("""{"os":"game"}"""))
        await { names().lastOrNull() == "own" }
        // kept, refused earlier, arrives before device_login. That device_login comes from the
        // third init, because the first one disabled it.
        assertEquals(listOf("kept", "device_login", "own"), names())
        val (kept, login, own) = server.events
        // Without overriding, the option channel c1 and the built-in os win over the given
        // properties, while the custom k still passes through.
        assertEquals(listOf("c1", "Android", "v"), listOf("channel", "os", "k").map { kept.prop(it) })
        // With overrideBuiltInParameters, the properties' channel mine and the event's os game
        // replace the built-in values.
        assertEquals(listOf("mine", "game", "v"), listOf("channel", "os", "k").map { own.prop(it) })
        // The device_login sent after the third init also takes the properties' channel mine
        // rather than the option c2.
        assertEquals("mine", login.prop("channel"))
        assertEquals(TapIdentifierUtil.getDeviceId(context), kept.prop("device_id"))
        // The OAID settings survive the builder and a copy of the options.
        val oaid = TapTapEventOptions.builder().setOaidCert("cert").disableReflectionOAID(false).build()
        assertEquals("cert" to false, TapTapEventOptions.builder(oaid).build().run { oaidCert to disableReflectionOAID })
    }

    @Test
    fun deviceIdIsStoredEncryptedStaysTheSameAndIsMadeAnewWhenInvalid() {
        // The preferences are read directly so the test can check what text is actually stored.
        val prefs = context.getSharedPreferences("tapsdk_device_storage", Context.MODE_PRIVATE)
        val key = "tapdb_game_mobile_identify"
        val id = TapIdentifierUtil.getDeviceId(context)!!
        assertEquals(id, TapIdentifierUtil.getDeviceId(context))
        // The stored text does not contain the plain id.
        assertFalse(id in prefs.getString(key, "")!!)
        // A value in the sealed format whose plain text is not a valid id. Together with the raw
        // id, which lacks the prefix, it is one of two bad values the loop stores.
        val sealedBad = "_encode_identify_prefix_" + CryptoUtils.getInstance(context)!!.aesEncrypt("bad\u0001")
        for (bad in listOf(id, sealedBad)) {
            // commit writes synchronously, so the bad value is in place before getDeviceId reads
            // it.
            prefs.edit().putString(key, bad).commit()
            val fresh = TapIdentifierUtil.getDeviceId(context)!!
            assertTrue(DeviceIdValidator.isValid(fresh))
            assertNotEquals("bad\u0001", fresh)
            // The bad value is overwritten in storage, and the fresh id stays the same on the next
            // read.
            assertNotEquals(bad, prefs.getString(key, ""))
            assertEquals(fresh, TapIdentifierUtil.getDeviceId(context))
        }
    }

    @Test
    fun leaderboardBusinessLogsReachTheOpenlogCollection() {
        startApp()
        JniService.customMethod("AgreePrivacy", "")
        JniService.customMethod("SendScore", "4242")
        // Only openlog entries whose args contain 4242 are counted, so other reports do not change
        // the size.
        val ours = { server.openlogs.filter { "4242" in it.text("args").orEmpty() } }
        await { ours().size == 2 }
        assertEquals(setOf("start", "fail"), ours().map { it.text("action") }.toSet())
        assertTrue(ours().all { it.text("tapsdk_project") == "TapLeaderboard" })
    }
}
