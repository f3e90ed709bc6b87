package com.taptap.sdk.initializer.api.model

enum class RegionType {
    CN,
    GLOBAL;

    companion object {
        /** The region Int of TapTapSdkOptions: 0 is CN, any other value GLOBAL. */
        fun from(region: Int): RegionType = if (region == 0) CN else GLOBAL
    }
}
