/*
 * A service that hands out an ITapOpenlog for a project and version.
 */
package com.taptap.sdk.common.services

import com.taptap.sdk.kit.internal.openlog.ITapOpenlog
import com.taptap.sdk.servicemanager.ServiceManager

internal interface OpenLogService : ServiceManager.Service {
    fun obtainOpenlog(project: String, version: String): ITapOpenlog?
}
