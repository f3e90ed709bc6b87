/*
 * Turns any Throwable into a LeaderboardError. Network exceptions are sorted by their API error
 * string, and everything else becomes UNKNOWN.
 */
package com.taptap.sdk.leaderboard

import com.taptap.sdk.common.network.throwable.TapNetworkException
import com.taptap.sdk.leaderboard.data.error.ErrorCode
import com.taptap.sdk.leaderboard.data.error.LeaderboardError

internal object BizErrorConverter {

    fun convert(error: Throwable): LeaderboardError {
        if (error is TapNetworkException) {
            // business_code_error keeps the server's numeric code through ErrorCode.fromCode,
            // insufficient_scope becomes INSUFFICIENT_SCOPES, and any other string becomes
            // UNKNOWN. All three keep the server message.
            return when (error.err.apiErr.err) {
                "business_code_error" ->
                    LeaderboardError(
                        code = ErrorCode.fromCode(error.err.code),
                        message = error.err.msg
                    )
                "insufficient_scope" ->
                    LeaderboardError(
                        code = ErrorCode.INSUFFICIENT_SCOPES,
                        message = error.err.msg
                    )

                else ->
                    LeaderboardError(
                        code = ErrorCode.UNKNOWN,
                        message = error.err.msg
                    )
            }
        }
        // Errors that are not network errors always become UNKNOWN. They use the throwable's
        // message, or a fixed fallback text when that is null.
        return when (error) {
            else -> LeaderboardError(
                ErrorCode.UNKNOWN,
                message = error.message ?: "未知错误"
            )
        }
    }
}
