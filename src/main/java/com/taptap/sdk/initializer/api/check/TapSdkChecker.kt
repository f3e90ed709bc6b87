/*
 * Tells whether init has run by asking the initializer service for its options.
 */
package com.taptap.sdk.initializer.api.check

import com.taptap.sdk.initializer.api.service.InitializerService
import com.taptap.sdk.kit.internal.TapLogger
import com.taptap.sdk.servicemanager.ServiceManager

object TapSdkChecker {
    /** True once TapTapSdk.init has run; logs an error otherwise. */
    fun checkInitialize(): Boolean {
        // A missing service also counts as not initialized.
        val initialized =
            ServiceManager.getService(InitializerService::class.java)?.getSdkOptions() != null
        if (!initialized) TapLogger.loge("TapSdkChecker", "TapTapSdk.init has not been called")
        return initialized
    }
}
