package com.taptap.sdk.login.impl

import com.taptap.sdk.common.services.OpenLogService
import com.taptap.sdk.login.impl.data.model.LoginRequest
import com.taptap.sdk.servicemanager.ServiceManager

/** Reports each step of a sign-in to the openlog collection. */
class LoginTracker {

    private val openlog by lazy {
        ServiceManager.getService(OpenLogService::class.java)?.obtainOpenlog("TapLogin", "4.9.6")
    }

    fun track(action: String, request: LoginRequest, message: String? = null) {
        val properties = mutableMapOf(
            "login_id" to request.id,
            "login_type" to request.type.name,
            "authorize" to request.authorize.toString()
        )
        message?.let { properties["error_msg"] = it }
        openlog?.reportBusinessLog(eventName = "login_$action", properties = properties)
    }
}
