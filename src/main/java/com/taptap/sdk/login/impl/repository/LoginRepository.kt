/*
 * Sends login requests through a lazily created, process-wide repository. getInstance builds the
 * API service once, from the SDK options and the R&D flag. Both login calls attach a JSON info
 * string that describes the device and install. Both login methods suspend on the service, so they
 * must be called from a coroutine.
 */
package com.taptap.sdk.login.impl.repository

import android.os.Build
import com.taptap.sdk.core.TapTapSdkOptions
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.kit.internal.identifier.TapIdentifierUtil
import com.taptap.sdk.login.PrivateTapSdkAccount
import com.taptap.sdk.login.impl.data.request.LoginRequest
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * 仓库类，用于处理登录相关的数据操作。
 *
 * @param loginApiService 登录API服务接口。
 */
class LoginRepository private constructor(private val loginApiService: LoginApiService) {

    companion object {
        /**
         * 单例模式，确保整个应用程序中只有一个LoginRepository实例。
         */
        @Volatile
        private var INSTANCE: LoginRepository? = null

        /**
         * 创建LoginRepository实例。
         *
         * @return 新创建的LoginRepository实例。
         */
        private fun create(
            options: TapTapSdkOptions
        ): LoginRepository = LoginRepository(
            loginApiService = provideLoginApiService(
                isRnd = TapTapKit.isRND(),
                options = options
            )
        )

        /**
         * 获取LoginRepository的单例实例。
         *
         * @return LoginRepository实例。
         */
        fun getInstance(
            options: TapTapSdkOptions
        ): LoginRepository = INSTANCE ?: synchronized(this) {
            // This is double-checked locking: the second null check inside the lock stops two
            // threads from both creating an instance. Options passed after the first successful
            // call are ignored.
            INSTANCE ?: create(options).also { INSTANCE = it }
        }
    }

    /**
     * 生成请求信息。
     *
     * @return 编码后的请求信息字符串。
     */
    private fun generateInfo(): String {
        // Produces a JSON object with two string fields. For example, manufacturer A and model B
        // give device_id "A B", and the install UUID is added beside it.
        return Json.encodeToString(
            mapOf(
                "device_id" to "${Build.MANUFACTURER} ${Build.MODEL}",
                "uuid" to TapIdentifierUtil.getInstallUUID()
            )
        )
    }

    /**
     * 令牌登录。
     *
     * @return 生成的SDK账户对象。
     */
    suspend fun loginByToken(): PrivateTapSdkAccount {
        // Token login sends nothing but the device info, wrapped in a map under the single key
        // info.
        return loginApiService.loginByToken(
            mapOf("info" to generateInfo())
        )
    }

    /**
     * 根据Code进行登录。
     *
     * @param clientId 客户端ID。
     * @param code 代码。
     * @param codeVerifier 验证码。
     * @param grantType 授权类型。
     * @param redirectUri 重定向URI。
     * @return 生成的SDK账户对象。
     */
    suspend fun loginWithCode(
        clientId: String,
        code: String,
        codeVerifier: String,
        grantType: String,
        redirectUri: String
    ): PrivateTapSdkAccount {
        // All five arguments pass through unchanged; only info is added here.
        return loginApiService.loginByCode(
            request = LoginRequest(
                clientId = clientId,
                code = code,
                codeVerifier = codeVerifier,
                grantType = grantType,
                redirectUri = redirectUri,
                info = generateInfo()
            )
        )
    }
}
