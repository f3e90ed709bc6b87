package com.taptap.sdk.openlog.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import org.json.JSONObject

/**
 * 技术日志 Payload
 * @property action String 事件名称
 * @property properties Map<String, String> 事件参数
 * @property project String 项目名称
 * @property version String 版本号
 * 该类型通常用于记录事件的详细信息
 */
@Serializable
data class TechnicalLogPayload(
    val action: String,
    @SerialName("tapsdk_project")
    val project: String,
    @SerialName("tapsdk_version")
    val version: String,

    /**
     * 事件附加内容，不参与序列化，toMap 时经过一次 json 编码
     */
    @Transient
    val properties: Map<String, String> = mapOf()
) {
    fun toMap(): Map<String, Any> {
        // 所有字段均以字符串返回，[properties] 编码为 json 字符串放入 args
        return mapOf(
            "action" to action,
            "args" to JSONObject(properties).toString(),
            "tapsdk_project" to project,
            "tapsdk_version" to version
        )
    }

}
