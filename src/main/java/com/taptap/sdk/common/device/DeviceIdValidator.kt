/*
 * Checks decrypted device IDs without holding any state. isValid rejects blank text and any
 * character below 0x20, DEL or U+FFFD. toDebugString renders exactly those characters as escapes
 * so that rejected values can be logged readably.
 */
package com.taptap.sdk.common.device

object DeviceIdValidator {

    /**
     * 检查数据是否有效
     * 有效的数据不能包含不可打印字符（字符码 < 32）或特殊标记字符
     */
    fun isValid(data: String?): Boolean {
        if (data.isNullOrBlank()) return false

        for (i in 0 until data.length) {
            val c = data[i]
            // 排除不可打印字符
            if (c.code < 0x20) return false  // 小于 32 的控制字符
            if (c == 0x7F.toChar()) return false  // DEL 字符（不可打印）
            // 排除常见的特殊 Unicode 字符
            if (c == '\uFFFD') return false  // 替换字符（表示解码失败）
            // 其他正常字符都允许
        }
        return true
    }

    /**
     * 获取数据的调试信息
     */
    fun toDebugString(deviceId: String): String {
        return deviceId.map { char ->
            when {
                char.code < 0x20 -> "\\u${"%04X".format(char.code)}"
                char == 0x7F.toChar() -> "\\u007F"
                char == '\uFFFD' -> "\\uFFFD"
                else -> char.toString()
            }
        }.joinToString("")
    }
}
