/*
 * Builds a 12-character string, picking each character from the 62 ASCII letters and digits.
 */
package com.taptap.sdk.leaderboard.utils

import kotlin.math.floor

internal object RandomUtils {

    fun generateRandomStr(): String {
        val chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".toCharArray()
        val length = 12
        val sb = StringBuilder()
        val size = chars.size
        repeat(length) {
            // Math.random() is below 1.0, so the floored index runs 0 to 61 and never reaches
            // size.
            sb.append(chars[floor(Math.random() * size).toInt()])
        }
        return sb.toString()
    }
}
