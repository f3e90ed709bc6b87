package com.taptap.sdk.components.androidx.webview.inteceptor

/**
 * One step of a chain: answers an input, or returns null to leave it to the next step.
 */
fun interface Interceptor<I, O> {

    fun intercept(input: I): O?

    /** Asks each interceptor in order; the first answer wins, else [default]. */
    class Chain<I, O>(
        private val interceptors: List<Interceptor<I, O>>,
        private val default: O
    ) {
        fun process(input: I): O =
            interceptors.firstNotNullOfOrNull { it.intercept(input) } ?: default
    }
}
