/*
 * Builds the login API client by choosing one of four base URLs from the R&D flag and the region,
 * then letting Retrofit create the service interface on that address.
 */
package com.taptap.sdk.login.impl.repository

import com.taptap.sdk.common.network.provideRetrofit
import retrofit2.create
import com.taptap.sdk.initializer.api.model.RegionType
import com.taptap.sdk.core.TapTapSdkOptions

/**
 * TapLogin的APIService提供者
 * */
internal fun provideLoginApiService(isRnd : Boolean, options: TapTapSdkOptions ) : LoginApiService {
    // Only CN gets its own host; every other region falls back to the global host, in both the R&D
    // and production branches.
    fun getBaseUrl(isRnd : Boolean, type : RegionType) : String {
        if (isRnd) {
            return when (type){
                RegionType.CN -> "https://login-rnd-cn.example"
                else -> "https://login-rnd-global.example"
            }
        }
        return when (type){
            RegionType.CN -> "https://login-cn.example"
            else -> "https://login-global.example"
        }
    }

    val baseUrl = getBaseUrl(isRnd, RegionType.from(options.region))
    return provideRetrofit(baseUrl).create()
}
