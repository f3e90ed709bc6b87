package com.taptap.sdk.core

import android.content.pm.ActivityInfo
import androidx.annotation.Keep
import com.taptap.sdk.core.serialize.JSONObjectSerializer
import kotlinx.serialization.Serializable
import org.json.JSONObject

/** Config options for TapSDK. */
@Keep
@Serializable
data class TapTapSdkOptions @JvmOverloads constructor(
    val clientId: String,
    val clientToken: String,
    val region: Int,
    var channel: String? = null,
    var gameVersion: String? = null,
    var autoIAPEventEnabled: Boolean = false,
    var overrideBuiltInParameters: Boolean = false,
    @Serializable(with = JSONObjectSerializer::class) var properties: JSONObject? = null,
    var oaidCert: String? = null,
    var enableLog: Boolean = false,
    var preferredLanguage: TapTapLanguage = TapTapLanguage.AUTO,
    var disableReflectionOAID: Boolean = true,
    var disableAutoLogDeviceLogin: Boolean = false,
    var screenOrientation: Int = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
) : TapTapSdkBaseOptions
