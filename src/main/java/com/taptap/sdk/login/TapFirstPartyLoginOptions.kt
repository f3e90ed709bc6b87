package com.taptap.sdk.login

/** Options of a sign-in; the web page is the one way to sign in, so there are none to set yet. */
class TapFirstPartyLoginOptions private constructor() {
    class Builder {
        fun build() = TapFirstPartyLoginOptions()
    }
}
