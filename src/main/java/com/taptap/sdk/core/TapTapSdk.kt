/*
 * Wires the SDK at startup: it sets process-wide state, records the options and starts events. It
 * then builds one scope and one repository for the account and login managers.
 */
package com.taptap.sdk.core

import android.content.Context
import com.taptap.sdk.initializer.api.service.InitializerService
import com.taptap.sdk.kit.internal.TapTapKit
import com.taptap.sdk.login.impl.LoginTracker
import com.taptap.sdk.login.impl.core.AccountManager
import com.taptap.sdk.login.impl.core.LoginManager
import com.taptap.sdk.login.impl.core.LoginRequestBuilder
import com.taptap.sdk.login.impl.core.LoginResponseHandler
import com.taptap.sdk.login.impl.repository.LoginRepository
import com.taptap.sdk.login.impl.statemachine.state.LoginStateManager
import com.taptap.sdk.servicemanager.ServiceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object TapTapSdk {

    /**
     * Starts the SDK: keeps the options, starts event tracking and sign-in (the saved accounts are
     * read back and refreshed).
     */
    @JvmStatic
    fun init(context: Context, sdkOptions: TapTapSdkOptions, eventOptions: TapTapEventOptions) {
        // Set first, because event setup and logging below read TapTapKit's context and log flag.
        TapTapKit.context = context.applicationContext
        TapTapKit.enableLog = sdkOptions.enableLog
        (ServiceManager.getService(InitializerService::class.java) as InitializerServiceImpl).options = sdkOptions
        TapTapEvent.initialize(sdkOptions, eventOptions)
        // One IO scope with a SupervisorJob is shared by both managers, so one failed job does not
        // cancel the others; each init call makes a new scope.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        // The same repository feeds AccountManager and LoginResponseHandler.
        val repository = LoginRepository.getInstance(sdkOptions)
        AccountManager.configure(AccountManager.Builder(scope).applyRepository(repository)).initialize()
        LoginManager.configure(
            LoginManager.Builder(scope)
                .applySdkOptions(sdkOptions)
                .applyStateManager(LoginStateManager())
                .applyRequestBuilder(LoginRequestBuilder(sdkOptions))
                .applyTracker(LoginTracker())
                .applyResponseHandler(LoginResponseHandler(repository))
        ).initialize()
    }
}
