/*
 * The languages the SDK can be set to; only AUTO exists.
 */
package com.taptap.sdk.core

enum class TapTapLanguage {
    AUTO,
}
