/*
 * Holds the event module's settings as an immutable, serializable value. The constructor is
 * private, so instances come only from the Builder. Callers start from builder(), or from
 * builder(from) to copy an instance and change some settings, then call build(). The properties
 * object is serialized through JSONObjectSerializer, and toString writes the whole instance as
 * JSON through TapJson.
 */
package com.taptap.sdk.core

import androidx.annotation.Keep
import com.taptap.sdk.core.serialize.JSONObjectSerializer
import com.taptap.sdk.kit.internal.json.TapJson
import kotlinx.serialization.Serializable
import org.json.JSONObject

/**
 * The constructor defaults match the Builder's defaults, so decoded JSON that omits a key gets the
 * same value as an untouched Builder. disableReflectionOAID and enableTapTapEvent default to true,
 * oaidCert to null, and the others to false or empty.
 */
@Keep
@Serializable
data class TapTapEventOptions private constructor(
    val channel: String = "",
    val autoIAPEventEnabled: Boolean = false,
    val overrideBuiltInParameters: Boolean = false,
    @Serializable(with = JSONObjectSerializer::class)
    val properties: JSONObject = JSONObject(),
    val disableAutoLogDeviceLogin: Boolean = false,
    val oaidCert: String? = null,
    val disableReflectionOAID: Boolean = true,
    val enableTapTapEvent: Boolean = true,
) : TapTapSdkBaseOptions {
    companion object {

        @JvmStatic
        fun builder(): Builder {
            return Builder()
        }

        @JvmStatic
        fun builder(from: TapTapEventOptions): Builder {
            // Each field is copied here, so a new field must be added here, in the Builder and in
            // build(). Otherwise the copy silently falls back to the default. The same properties
            // JSONObject instance is passed on, not duplicated.
            return Builder().apply {
                channel(from.channel)
                autoIAPEventEnabled(from.autoIAPEventEnabled)
                overrideBuiltInParameters(from.overrideBuiltInParameters)
                properties(from.properties)
                disableAutoLogDeviceLogin(from.disableAutoLogDeviceLogin)
                enableTapTapEvent(from.enableTapTapEvent)
                disableReflectionOAID(from.disableReflectionOAID)
                setOaidCert(from.oaidCert)
            }
        }
    }

    class Builder {
        private var channel: String = ""
        private var autoIAPEventEnabled: Boolean = false
        private var overrideBuiltInParameters: Boolean = false
        /**
         * The setter keeps the caller's JSONObject reference, so later changes the caller makes to
         * that object appear in options already built.
         */
        private var properties: JSONObject = JSONObject()
        private var disableAutoLogDeviceLogin: Boolean = false
        private var enableTapTapEvent: Boolean = true
        private var disableReflectionOAID: Boolean = true
        private var oaidCert: String? = null

        fun channel(channel: String): Builder = apply { this.channel = channel }

        /**
         * 设置自动收集内购事件
         * */
        fun autoIAPEventEnabled(autoIAPEventEnabled: Boolean): Builder = apply {
            this.autoIAPEventEnabled = autoIAPEventEnabled
        }

        /**
         * 设置覆盖内置参数
         * */
        fun overrideBuiltInParameters(overrideBuiltInParameters: Boolean): Builder = apply {
            this.overrideBuiltInParameters = overrideBuiltInParameters
        }

        /**
         * 设置保存的属性
         * */
        fun properties(properties: JSONObject): Builder = apply {
            this.properties = properties
        }

        /**
         * 设置关闭默认开启自动登录
         * */
        fun disableAutoLogDeviceLogin(disableAutoLogDeviceLogin: Boolean): Builder = apply {
            this.disableAutoLogDeviceLogin = disableAutoLogDeviceLogin
        }

        /**
         * 是否禁用反射获取 OAID。
         * 默认值：true
         * */
        fun disableReflectionOAID(disableReflectionOAID: Boolean): Builder = apply {
            this.disableReflectionOAID = disableReflectionOAID
        }

        /**
         * 用于获取 OAID 的证书
         */
        fun setOaidCert(oaidCert: String?): Builder = apply {
            this.oaidCert = oaidCert
        }

        fun enableTapTapEvent(enableTapTapEvent: Boolean): Builder = apply {
            this.enableTapTapEvent = enableTapTapEvent
        }

        /**
         * Each call returns a new instance from the current builder state, so one builder can
         * produce several options objects. All of those objects share the same properties
         * reference.
         */
        fun build(): TapTapEventOptions = TapTapEventOptions(
            channel = channel,
            autoIAPEventEnabled = autoIAPEventEnabled,
            overrideBuiltInParameters = overrideBuiltInParameters,
            properties = properties,
            disableAutoLogDeviceLogin = disableAutoLogDeviceLogin,
            oaidCert = oaidCert,
            disableReflectionOAID = disableReflectionOAID,
            enableTapTapEvent = enableTapTapEvent
        )
    }

    override fun toString(): String {
        // checkNotNull throws IllegalStateException if TapJson returns null, instead of returning
        // a null string.
        return checkNotNull(TapJson.encodeToString(this))
    }
}
