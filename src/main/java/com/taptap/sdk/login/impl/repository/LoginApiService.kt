/*
 * Retrofit endpoints of the account server; both suspend and decode the answer straight into a
 * PrivateTapSdkAccount.
 */
package com.taptap.sdk.login.impl.repository

import com.taptap.sdk.login.PrivateTapSdkAccount
import com.taptap.sdk.login.impl.data.request.LoginRequest
import retrofit2.http.Body
import retrofit2.http.POST

internal interface LoginApiService {
    @POST("/account/v1/login-by-token")
    suspend fun loginByToken(@Body body: Map<String, String>): PrivateTapSdkAccount

    /**
     * The body is the JSON of the request-package LoginRequest, not the model of the same name.
     */
    @POST("/account/v1/login-by-code")
    suspend fun loginByCode(@Body request: LoginRequest): PrivateTapSdkAccount
}
