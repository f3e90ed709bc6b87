/*
 * Gives the device id from DeviceUtils and a per-install UUID kept in preferences.
 */
package com.taptap.sdk.kit.internal.identifier

import android.content.Context
import com.taptap.sdk.common.device.DeviceUtils
import com.taptap.sdk.common.device.generator.UUIDGenerator
import com.taptap.sdk.kit.internal.TapTapKit

object TapIdentifierUtil {

    private const val KEY_INSTALL_UUID = "install_uuid"

    fun getDeviceId(context: Context): String? = DeviceUtils.getDeviceId(context)

    /** A random id made once per install and kept in the SDK's private preferences. */
    @Synchronized
    fun getInstallUUID(): String {
        // Reads TapTapKit.context, so it throws before init.
        val prefs = TapTapKit.context.getSharedPreferences("tapsdk_identifier", Context.MODE_PRIVATE)
        // Synchronized, so concurrent first calls cannot store two different ids; the value saved
        // by apply is visible at once.
        return prefs.getString(KEY_INSTALL_UUID, null)
            ?: UUIDGenerator().generate().also { prefs.edit().putString(KEY_INSTALL_UUID, it).apply() }
    }
}
