/*
 * Pairs each orientation with a numeric code and a string value, looked up by code.
 */
package com.taptap.sdk.login.impl.data.model

internal enum class Orientation {
    PORTRAIT {
        override fun getCode(): Int = 0
        override fun getValue(): String = "vertical"
    },
    LANDSCAPE {
        override fun getCode(): Int = 1
        override fun getValue(): String = "horizontal"
    };

    abstract fun getCode(): Int

    abstract fun getValue(): String

    companion object {
        /**
         * Any unmatched code, such as 5, falls back to LANDSCAPE.
         */
        fun from(code: Int): Orientation = values().associateBy { it.getCode() }[code] ?: LANDSCAPE
    }
}
