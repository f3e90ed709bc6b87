/*
 * Maps each response type to its string value and looks one up from that string.
 */
package com.taptap.sdk.login.impl.data.model

internal enum class ResponseType {
    LOGIN {
        override fun getValue(): String = "login_taptap_finish"
    },
    RECEIPT_MESSAGE {
        override fun getValue(): String = "message_result"
    },
    INIT_MESSAGE {
        override fun getValue(): String = "initialize_finish"
    },
    MIDDLE_LAYER_INIT_FINISH {
        override fun getValue(): String = "middle_layer_init_finish"
    };

    abstract fun getValue(): String

    companion object {
        /**
         * Rebuilds the map on every call; an unmatched string returns null, unlike
         * Orientation.from, which falls back to a default.
         */
        fun from(value: String): ResponseType? = values().associateBy { it.getValue() }[value]
    }
}
