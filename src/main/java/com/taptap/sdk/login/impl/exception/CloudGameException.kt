/*
 * Defines a closed set of cloud game errors, each a Throwable with a default message that callers
 * may replace. Three of the five cases also accept an optional cause. Because the parent is
 * sealed, a `when` over it can match every case exhaustively.
 */
package com.taptap.sdk.login.impl.exception

/**
 * 云游戏相关异常
 */
sealed class CloudGameException(
    override val message: String,
    override val cause: Throwable? = null
) : Throwable() {
    
    /**
     * 云游戏服务断开连接异常
     */
    class ServiceDisconnected(
        message: String = "Cloud game service disconnected"
    ) : CloudGameException(message)

    class InitializeFailed(
        message: String = "Cloud game initialize failed",
        cause: Throwable? = null
    ) : CloudGameException(message, cause)

    class LoginFailed(
        message: String = "Cloud game login failed",
        cause: Throwable? = null
    ) : CloudGameException(message, cause)

    class ReceiptFailed(
        message: String = "Cloud game receipt message failed",
        cause: Throwable? = null
    ) : CloudGameException(message, cause)

    /**
     * The message is always built from the given version string, and callers cannot override it.
     */
    class UnsupportedVersion(
        version: String
    ) : CloudGameException(message = "Cloud game protocol version: $version is not supported")
}
