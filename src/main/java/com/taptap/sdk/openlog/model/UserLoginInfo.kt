package com.taptap.sdk.openlog.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 用户登录信息
 * @property openId String 用户 open id
 * @property tdsUserId String 用户 tds user id
 */
@Serializable
data class UserLoginInfo(
    @SerialName("open_id")
    val openId: String,
    @SerialName("tds_user_id")
    val tdsUserId: String? = null
)
