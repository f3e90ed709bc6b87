package com.taptap.sdk.common.services

import com.taptap.sdk.servicemanager.ServiceManager

interface AuthorizationService : ServiceManager.Service {
    /** The Authorization header for a request, or null when nobody is signed in. */
    fun obtainAuthorization(url: String, method: String): String?
}
