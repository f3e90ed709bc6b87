package com.taptap.sdk.common.device.generator

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/** The device's ANDROID_ID, or null when it has none or only the known shared bogus value. */
class AndroidIdGenerator(private val context: Context) {

    @SuppressLint("HardwareIds")
    fun generate(): String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            ?.takeIf { it.isNotBlank() && it != "9774d56d682e549c" }
}
