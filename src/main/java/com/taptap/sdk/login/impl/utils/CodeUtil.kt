package com.taptap.sdk.login.impl.utils

import android.util.Base64
import java.net.URI
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

internal object CodeUtil {

    private val random = SecureRandom()

    fun randomString(bytes: Int = 32): String =
        Base64.encodeToString(ByteArray(bytes).also { random.nextBytes(it) }, URL_SAFE)

    /** The PKCE S256 challenge of a verifier. */
    fun codeChallenge(verifier: String): String = Base64.encodeToString(
        MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray(Charsets.US_ASCII)), URL_SAFE
    )

    /**
     * The MAC Authorization header of a request: HMAC-SHA1 with [macKey] over the timestamp, a
     * nonce, the method, the path and query, the host and the port.
     */
    fun getAuthorization(url: String, method: String, kid: String, macKey: String): String {
        val uri = URI(url)
        val ts = (System.currentTimeMillis() / 1000).toString()
        val nonce = randomString(8)
        val port = if (uri.port != -1) uri.port else if (uri.scheme == "https") 443 else 80
        val pathAndQuery = uri.rawPath.ifEmpty { "/" } + (uri.rawQuery?.let { "?$it" } ?: "")
        val normalized = "$ts\n$nonce\n${method.uppercase()}\n$pathAndQuery\n${uri.host}\n$port\n\n"
        val mac = Mac.getInstance("HmacSHA1").apply {
            init(SecretKeySpec(macKey.toByteArray(Charsets.UTF_8), "HmacSHA1"))
        }.doFinal(normalized.toByteArray(Charsets.UTF_8))
        return "MAC id=\"$kid\",ts=\"$ts\",nonce=\"$nonce\",mac=\"${Base64.encodeToString(mac, Base64.NO_WRAP)}\""
    }

    private const val URL_SAFE = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
}
