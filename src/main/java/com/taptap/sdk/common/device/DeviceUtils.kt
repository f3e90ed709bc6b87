/*
 * Returns a device ID, reusing a stored one when possible. Each call builds storage over the
 * default and private preferences, migrates and loads any stored value, then decrypts and
 * validates it. A valid stored ID is returned as it is. Otherwise the stored value is cleared and
 * a new ID is generated, preferring the Android ID and falling back to a UUID; the new ID is
 * encrypted and saved before it is returned. Only the preferences and the storage migration flag
 * persist between calls.
 */
package com.taptap.sdk.common.device

import android.content.Context
import android.preference.PreferenceManager
import com.taptap.sdk.common.device.generator.AndroidIdGenerator
import com.taptap.sdk.common.device.generator.UUIDGenerator
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.utils.CryptoUtils

object DeviceUtils {

    private const val TAG = "DeviceUtils"

    /**
     * 获取设备 ID
     */
    @JvmStatic
    fun getDeviceId(context: Context): String {
        TapLogger.logd(TAG, "Starting device ID retrieval process")

        // 初始化各个模块
        val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val tapSpSharedPreferences =
            context.getSharedPreferences(TAP_SDK_SP_NAME, Context.MODE_PRIVATE)
        val deviceIdStorage = DeviceIdStorage(defaultSharedPreferences, tapSpSharedPreferences)
        val cryptoUtils: CryptoUtils? = CryptoUtils.getInstance(context)

        val securityWrapper =
            DeviceIdSecurityManager(cryptoUtils, deviceIdStorage, DeviceIdValidator)

        // 尝试从存储中获取
        deviceIdStorage.migrateDeviceId()?.let {
            val decrypted = securityWrapper.decryptAndValidate(it)
            if (decrypted != null) {
                TapLogger.logd(TAG, "Device ID loaded from storage")
                return decrypted
            } else {
                // 存储但无效，清除以便重新生成
                TapLogger.logw(TAG, "Stored device ID is invalid, clearing and regenerating")
                // Clearing the value ensures a later call does not load and reject the same bad
                // data again if the save below fails.
                deviceIdStorage.clearDeviceId()
            }
        }

        // 生成新 ID
        TapLogger.logd(TAG, "Generating new device ID")
        val androidId = generateAndroidId(context)
        if (androidId != null) {
            // The plain ID is returned even when encryptAndSave stores nothing, for example when
            // CryptoUtils is null, so the next call generates a new ID again.
            securityWrapper.encryptAndSave(androidId)
            return androidId
        }
        TapLogger.logd(TAG, "Android ID not available, generating UUID")
        val uuid = generateUUID()
        securityWrapper.encryptAndSave(uuid)
        return uuid
    }

    private fun generateAndroidId(context: Context): String? {
        // 尝试生成 AndroidId
        return try {
            AndroidIdGenerator(context).generate()
        } catch (e: Exception) {
            // Any exception from the Android ID generator sends the code to the UUID fallback.
            TapLogger.logw(TAG, "Failed to generate Android ID: ${e.message}")
            null
        }
    }

    private fun generateUUID(): String {
        return UUIDGenerator().generate()
    }

    private const val TAP_SDK_SP_NAME = "tapsdk_device_storage"
}
