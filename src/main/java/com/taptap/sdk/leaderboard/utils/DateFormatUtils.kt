/*
 * Formats a Date as text, defaulting to the two-digit-year yyMMdd pattern in the GMT+8 zone.
 */
package com.taptap.sdk.leaderboard.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal object DateFormatUtils {
    fun Date.format(
        pattern: String = "yyMMdd",
        locale: Locale = Locale.getDefault(),
        timeZone: TimeZone = TimeZone.getTimeZone("GMT+8")
    ): String {
        // A new formatter per call, so callers on different threads never share one
        // SimpleDateFormat.
        val sdf = SimpleDateFormat(pattern, locale)
        sdf.timeZone = timeZone
        return sdf.format(this)
    }
}
