package com.taptap.sdk.login.impl.data.model

import com.taptap.sdk.login.AccessToken
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * {
"token": {
"expires_in": 864000,
"kid": "MAC",
"access_token": "<ACCESS_TOKEN>",
"mac_algorithm": "hmac-sha-1",
"mac_key": "<MAC_KEY>"
},
"code": "<CODE>"
}
 */
@Serializable
data class LoginResponse(
    /** 防止窜改的字段，需要传参给登录接口. */
    @SerialName("state")
    val id: String = "",
    /** TapTap 返回的 token. */
    val token: AccessToken? = null,
    /** TapTap 返回的登录验证 code. */
    val code: String? = null,
    /** 登陆过程中错误信息. */
    @SerialName("error_message")
    val errorMessage: String? = null,
    /** 是否是用户取消 */
    val cancel: Boolean = false,
    /** 请求授权码的服务器地址 */
    @SerialName("server_uri")
    val serverUri: String? = null,
)
