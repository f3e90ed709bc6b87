package com.taptap.sdk.core

import kotlinx.serialization.Serializable

@Serializable
enum class TapTapLanguage {
    AUTO,
}
