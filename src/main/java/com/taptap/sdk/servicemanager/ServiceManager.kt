package com.taptap.sdk.servicemanager

import com.taptap.sdk.services.Sdk_tap_leaderboard_androidx_ServiceFactory
import java.util.concurrent.ConcurrentHashMap

/**
 * Finds the implementation of a service interface. The exports come from the modules' service
 * factories; each implementation is created once, through its no-argument constructor.
 */
object ServiceManager {

    /** The type every service interface extends. */
    interface Service

    private val exports: Map<Class<*>, Set<Class<*>>> =
        Sdk_tap_leaderboard_androidx_ServiceFactory().provide() + mapOf(
            service<com.taptap.sdk.login.api.LoginService, com.taptap.sdk.login.impl.service.LoginServiceImpl>(),
            service<com.taptap.sdk.common.services.AuthorizationService, com.taptap.sdk.login.impl.service.AuthorizationServiceImpl>(),
            service<com.taptap.sdk.common.services.OpenLogService, com.taptap.sdk.openlog.OpenLogServiceImpl>(),
            service<com.taptap.sdk.initializer.api.service.InitializerService, com.taptap.sdk.core.InitializerServiceImpl>(),
        )

    private val instances = ConcurrentHashMap<Class<*>, Any>()

    private inline fun <reified S : Service, reified I : S> service() =
        S::class.java to setOf<Class<out Service>>(I::class.java)

    /** The implementation of [clazz], or null when no module exports one. */
    fun <T> getService(clazz: Class<T>): T? {
        val impl = exports[clazz]?.firstOrNull() ?: return null
        @Suppress("UNCHECKED_CAST")
        return instances.getOrPut(clazz) {
            impl.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        } as T
    }
}
