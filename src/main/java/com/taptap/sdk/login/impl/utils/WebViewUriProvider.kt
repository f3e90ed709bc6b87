/*
 * Picks the sign-in host from the region (CN or GLOBAL) and from isRnd, then passes it through
 * resolveUrl. AUTHORIZE_PATH sits beside it as a constant.
 */
package com.taptap.sdk.login.impl.utils

import com.taptap.sdk.common.network.resolveUrl
import com.taptap.sdk.initializer.api.model.RegionType

/** The address of the sign-in web site, by environment and region. */
internal object WebViewUriProvider {

    const val AUTHORIZE_PATH = "/oauth2/v1/authorize"

    fun provide(isRnd: Boolean, region: Int): String = resolveUrl(
        when (RegionType.from(region)) {
            RegionType.CN -> if (isRnd) "https://accounts-rnd-cn.example" else "https://accounts-cn.example"
            RegionType.GLOBAL -> if (isRnd) "https://accounts-rnd-global.example" else "https://accounts-global.example"
        }
    )
}
