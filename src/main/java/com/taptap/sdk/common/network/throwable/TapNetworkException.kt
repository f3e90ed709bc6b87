package com.taptap.sdk.common.network.throwable

import java.io.IOException
import kotlinx.serialization.Serializable

/** An error answer of an SDK server: its HTTP status aside, the body's code, msg and error. */
class TapNetworkException(val err: Err) : IOException("${err.apiErr.err}: ${err.msg} (${err.code})")

@Serializable
data class Err(
    val code: Int = 0,
    val msg: String = "",
    val error: String = "",
) {
    val apiErr: ApiErr get() = ApiErr(error)
}

/** The error string of an answer, such as "invalid_grant". */
data class ApiErr(val err: String) {
    companion object {
        val INVALID_GRANT = ApiErr("invalid_grant")
    }
}
