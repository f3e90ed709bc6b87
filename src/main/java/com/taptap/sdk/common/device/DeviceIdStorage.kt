/*
 * Persists the device ID in a private SharedPreferences file through a property delegate. On first
 * use it copies an ID left in the default preferences into that file. migrateDeviceId runs the
 * copy only while a volatile companion flag is unset, then returns the stored value, or null when
 * it is empty. saveDeviceId also sets the flag, so a later migrateDeviceId skips copying and
 * returns the new value.
 */
package com.taptap.sdk.common.device

import android.content.SharedPreferences
import com.taptap.sdk.base.utils.prefs.SharedPreferenceDelegate
import com.taptap.sdk.kit.internal.TapLogger

class DeviceIdStorage(
    private val defaultSharedPreferences: SharedPreferences?,
    private val sharedPreferences: SharedPreferences
) {

    companion object {
        private const val TAG = "DeviceIdStorage"
        private const val KEY_DEVICE_ID = "tapdb_game_mobile_identify"
        private const val LEGACY_KEY_MATCHER = "__game_mobile__0__"
        /**
         * The flag lives in the companion, so every instance in the process shares it.
         */
        @Volatile
        private var migrated = false
    }

    /**
     * The value is kept under KEY_DEVICE_ID in the private preferences, with an empty string
     * meaning absent.
     */
    private var deviceId by SharedPreferenceDelegate(sharedPreferences, KEY_DEVICE_ID, "")

    fun migrateDeviceId(): String? {
        // Double-checked locking: the outer test avoids the lock once the flag is set, and the
        // inner test stops a thread that waited on the lock from migrating a second time.
        if (!migrated) {
            synchronized(this) {
                if (!migrated) {
                    migrateFromDefaultSp()
                    migrated = true
                }
            }
        }
        // An empty value becomes null so the caller generates a new ID.
        return deviceId.takeIf { it.isNotEmpty() }
    }

    fun saveDeviceId(value: String) {
        deviceId = value
        migrated = true
        TapLogger.logd(TAG, "Device ID saved to private SP")
    }

    fun clearDeviceId() {
        try {
            deviceId = ""
            TapLogger.logd(TAG, "Device ID cleared")
        } catch (e: Exception) {
            TapLogger.loge(TAG, "Error clearing device ID", e)
        }
    }

    private fun migrateFromDefaultSp() {
        try {
            // An existing private value always wins, and migration never overwrites it.
            if (deviceId.isNotEmpty()) {
                TapLogger.logd(TAG, "Private SP already has data, skip migration")
                return
            }

            // 尝试从标准 key 读取
            val oldDeviceId: String? = defaultSharedPreferences?.getString(KEY_DEVICE_ID, null)
            if (!oldDeviceId.isNullOrEmpty()) {
                deviceId = oldDeviceId
                TapLogger.logd(TAG, "Migrated from standard key")
                return
            }

            // 尝试遍历所有 key 找到匹配的（处理旧版本存储方式）
            defaultSharedPreferences?.all?.forEach { (key, value) ->
                if (key.contains(LEGACY_KEY_MATCHER) && value is String && value.isNotEmpty()) {
                    deviceId = value
                    TapLogger.logd(TAG, "Migrated from legacy key: $key")
                    // forEach is inline, so this returns from migrateFromDefaultSp itself, not
                    // just from the lambda.
                    return
                }
            }

            TapLogger.logd(TAG, "No data to migrate from default SP")
        } catch (e: Exception) {
            // Errors are only logged; migrateDeviceId still sets the flag afterwards, so the
            // migration is not retried.
            TapLogger.loge(TAG, "Migration failed", e)
        }
    }
}
