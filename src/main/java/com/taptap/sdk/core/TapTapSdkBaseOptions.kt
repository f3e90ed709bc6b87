package com.taptap.sdk.core

/** The type shared by the options that TapTapSdk.init takes. */
interface TapTapSdkBaseOptions
