/*
 * Encrypts and decrypts strings with AES-GCM. getInstance loads or creates the key, and each
 * encrypt draws a fresh IV that decrypt reads back from the head of the text.
 */
package com.taptap.sdk.kit.internal.utils

import android.content.Context
import android.util.Base64
import com.taptap.sdk.kit.internal.TapLogger
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES-GCM with one key per install, kept in the app's private preferences. A ciphertext is
 * Base64 of the 12-byte IV followed by the sealed bytes.
 */
class CryptoUtils private constructor(private val key: SecretKey) {

    fun aesEncrypt(plain: String): String? = try {
        // A new random IV for each call, as GCM needs a unique IV under one key.
        val iv = ByteArray(IV_SIZE).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(TAG_BITS, iv))
        // The output is Base64 of the IV, the ciphertext and a 16-byte tag: "hi" gives 12+2+16=30
        // bytes, which is 40 characters.
        Base64.encodeToString(iv + cipher.doFinal(plain.toByteArray()), Base64.NO_WRAP)
    } catch (e: Exception) {
        TapLogger.loge(TAG, "encrypt failed", e)
        null
    }

    fun aesDecrypt(encrypted: String): String? = try {
        val bytes = Base64.decode(encrypted, Base64.NO_WRAP)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        // The first 12 bytes are the IV; the rest holds the ciphertext and the tag.
        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(TAG_BITS, bytes, 0, IV_SIZE))
        // A wrong key, altered text or input under 12 bytes throws, and the catch returns null.
        String(cipher.doFinal(bytes, IV_SIZE, bytes.size - IV_SIZE))
    } catch (e: Exception) {
        TapLogger.loge(TAG, "decrypt failed", e)
        null
    }

    companion object {
        private const val TAG = "CryptoUtils"
        private const val TRANSFORMATION = "AES/GCM/NoPadding"
        private const val IV_SIZE = 12
        private const val TAG_BITS = 128
        private const val PREFS = "tapsdk_crypto"
        private const val KEY_AES = "aes_key"

        /** Null when no key can be read or made. */
        @Synchronized
        fun getInstance(context: Context): CryptoUtils? = try {
            val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            val stored = prefs.getString(KEY_AES, null)
            // A stored key is reused; otherwise a 256-bit key is made.
            val key = if (stored != null) {
                SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES")
            } else {
                KeyGenerator.getInstance("AES").apply { init(256) }.generateKey().also {
                    // commit writes at once, so the key is saved before use; Synchronized on
                    // getInstance keeps concurrent first calls from making two keys.
                    prefs.edit().putString(KEY_AES, Base64.encodeToString(it.encoded, Base64.NO_WRAP)).commit()
                }
            }
            CryptoUtils(key)
        } catch (e: Exception) {
            TapLogger.loge(TAG, "no key", e)
            null
        }
    }
}
