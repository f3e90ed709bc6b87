package com.taptap.sdk.leaderboard.data.error

/** The leaderboard's errors: [clientCode] is what callbacks hear, [serverCode] what the server sends. */
enum class ErrorCode(val clientCode: Int, val serverCode: Int? = null) {
    UNKNOWN(500000),
    NOT_LOGIN(500001),
    INSUFFICIENT_SCOPES(500002),
    PROFILE_UNAVAILABLE(500003),
    INVALID_SCORE(500101, 40001);

    companion object {
        /** The error of a server's business code; an unknown code is UNKNOWN. */
        fun fromCode(code: Int): ErrorCode = entries.firstOrNull { it.serverCode == code } ?: UNKNOWN
    }
}
