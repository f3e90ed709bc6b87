package com.taptap.sdk.common.network

import com.taptap.sdk.common.network.throwable.Err
import com.taptap.sdk.common.network.throwable.TapNetworkException
import com.taptap.sdk.common.services.AuthorizationService
import com.taptap.sdk.kit.internal.json.TapJson
import com.taptap.sdk.servicemanager.ServiceManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * The one setting of the SDK's addresses: when the system property is set (for example
 * "http://127.0.0.1:8080"), it replaces the scheme and host of every address the SDK calls.
 */
const val SERVER_PROPERTY = "tapsdk.server"

fun resolveUrl(url: String): String {
    val server = System.getProperty(SERVER_PROPERTY)?.trimEnd('/') ?: return url
    val match = Regex("^[a-zA-Z][a-zA-Z0-9+.-]*://[^/?#]*").find(url) ?: return url
    return server + url.substring(match.range.last + 1)
}

/**
 * A Retrofit on [baseUrl] that sends each request to the address resolveUrl gives, signs it with the Authorization header of the signed-in
 * account and turns an error answer into a TapNetworkException.
 */
fun provideRetrofit(baseUrl: String): Retrofit {
    val client = OkHttpClient.Builder()
        .addInterceptor { chain ->
            val original = chain.request()
            val request = original.newBuilder().url(resolveUrl(original.url.toString())).build()
            val authorization = ServiceManager.getService(AuthorizationService::class.java)
                ?.obtainAuthorization(request.url.toString(), request.method)
            val response = chain.proceed(
                if (authorization == null) request
                else request.newBuilder().header("Authorization", authorization).build()
            )
            if (!response.isSuccessful) {
                val body = response.body?.string().orEmpty()
                response.close()
                val err = runCatching { TapJson.json.decodeFromString(Err.serializer(), body) }
                    .getOrElse { Err(response.code, body) }
                throw TapNetworkException(err)
            }
            response
        }
        .build()
    return Retrofit.Builder()
        .baseUrl(baseUrl.trimEnd('/') + "/")
        .client(client)
        .addConverterFactory(TapJson.json.asConverterFactory("application/json".toMediaType()))
        .build()
}
