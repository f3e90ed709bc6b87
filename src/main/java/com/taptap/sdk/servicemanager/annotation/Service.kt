package com.taptap.sdk.servicemanager.annotation

/** Marks a class that ServiceManager creates for the service interface it implements. */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Service
