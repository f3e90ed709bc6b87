/*
 * Builds a session id from the current GMT+8 date as yyMMdd followed by 12 random characters,
 * giving 18 characters in all.
 */
package com.taptap.sdk.leaderboard.utils

import java.util.Date
import java.util.TimeZone

internal object SessionUtils {
    fun generateSessionId(): String =
        with(DateFormatUtils) {
            Date().format(
                "yyMMdd",
                timeZone = TimeZone.getTimeZone("GMT+8")
            )
        } + RandomUtils.generateRandomStr()
}
