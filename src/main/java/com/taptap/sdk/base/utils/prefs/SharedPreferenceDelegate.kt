/*
 * Keeps a String property in one preferences key, with a default for when the key is absent.
 */
package com.taptap.sdk.base.utils.prefs

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A String property kept under one key of the given preferences. */
class SharedPreferenceDelegate(
    private val preferences: SharedPreferences,
    private val key: String,
    private val default: String
) : ReadWriteProperty<Any?, String> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): String =
        preferences.getString(key, default) ?: default

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: String) {
        // apply saves in the background, yet a read right after already sees the new value.
        preferences.edit().putString(key, value).apply()
    }
}
