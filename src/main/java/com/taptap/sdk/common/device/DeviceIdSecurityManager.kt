/*
 * Stores device IDs in encrypted form through CryptoUtils and reads them back. encryptAndSave
 * encrypts a plain ID, puts a fixed marker in front of it and hands the result to DeviceIdStorage.
 * decryptAndValidate checks for that marker, strips it, decrypts the rest and passes the output
 * through DeviceIdValidator. Both paths log and stop when CryptoUtils is null. Save errors are
 * swallowed, while read errors return null so the caller can discard the stored value.
 */
package com.taptap.sdk.common.device

import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.kit.internal.utils.CryptoUtils

class DeviceIdSecurityManager(
    private val cryptoUtils: CryptoUtils?,
    private val deviceIdStorage: DeviceIdStorage,
    private val deviceIdValidator: DeviceIdValidator
) {

    companion object {
        private const val TAG = "DeviceIdSecurityWrapper"
        /**
         * This marker goes in front of every saved ciphertext, and decryptAndValidate rejects any
         * stored string that lacks it.
         */
        private const val ENCODE_PREFIX = "_encode_identify_prefix_"
    }

    // 编码数据
    fun encryptAndSave(plainData: String) {
        if (cryptoUtils == null) {
            TapLogger.loge(TAG, "CryptoUtils is null, cannot encrypt")
            return
        }
        try {
            val encryptData = cryptoUtils.aesEncrypt(plainData)
            // A null ciphertext means nothing is written, so the storage keeps whatever value it
            // already held.
            if (encryptData == null) {
                TapLogger.loge(TAG, "Data:$plainData encryption failed, not saving")
                return
            }

            // 加上标记头
            val encodeData = ENCODE_PREFIX + encryptData
            deviceIdStorage.saveDeviceId(encodeData)
            TapLogger.logd(TAG, "Data:$encodeData saved successfully to private SP")
        } catch (e: Exception) {
            TapLogger.loge(TAG, "Error encrypting/saving data", e)
        }
    }

    // 解码出数据并校验
    fun decryptAndValidate(encryptedData: String): String? {
        if (cryptoUtils == null) {
            TapLogger.loge(TAG, "CryptoUtils is null, cannot decrypt")
            return null
        }
        if (!encryptedData.startsWith(ENCODE_PREFIX)) {
            TapLogger.loge(TAG, "Data does not have encryption prefix")
            return null
        }
        return try {
            // 获取有效的内容片段
            val validData = encryptedData.substring(ENCODE_PREFIX.length)

            // 尝试解码
            val decodedData = cryptoUtils.aesDecrypt(validData)

            if (decodedData == null) {
                TapLogger.loge(TAG, "Decryption failed")
                null
            } else if (!deviceIdValidator.isValid(decodedData)) {
                TapLogger.loge(
                    TAG, "Decrypted data is invalid: ${deviceIdValidator.toDebugString(decodedData)}"
                )
                null
            } else {
                TapLogger.logd(TAG, "Decryption and validation succeeded")
                decodedData
            }
        } catch (e: Exception) {
            TapLogger.loge(TAG, "Error during decryption", e)
            null
        }
    }
}
