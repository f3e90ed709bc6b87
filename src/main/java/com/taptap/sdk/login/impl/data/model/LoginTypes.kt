package com.taptap.sdk.login.impl.data.model

/** How the player signs in: this build has the web page only. */
enum class LoginTypes {
    WEB
}
