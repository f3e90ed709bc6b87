package com.taptap.sdk.core

import kotlinx.serialization.Serializable

@Serializable
enum class TapTapLanguage {
    AUTO,
    ZH_HANS,
    EN,
    ZH_HANT,
}
