/*
 * Tracks the first exposure of a view. Callers poll checkVisibilityAndReport, and it builds a
 * "view" track event with the page, object type, ctx and extras once the element turns visible.
 * After that it stays silent until reset clears both flags.
 */
package com.taptap.sdk.profile.androidx.internal.track.tracker

import android.graphics.Rect
import android.view.View
import com.taptap.sdk.profile.internal.track.event.DefaultTrackEvent

class ElementTracker(
    private val element: View,
    private val page: String,
    private val objType: String = "",
    private val ctxMap: Map<String, String> = LinkedHashMap(), // ctx
    private val extraMap: Map<String, String> = LinkedHashMap() // extras
) {
    /**
     * Set on the first report, and it makes every later check return false until reset.
     */
    private var hasReportedExposure = false
    /**
     * Holds the last observed visibility, which is used to detect the hidden-to-visible edge.
     */
    private var isViewVisible = false

    // View is visible when:
    // 1. View is attached to window and shown.
    // 2. View is visible in screen.
    // 3. View's width*height > 0.
    private fun isElementVisible(): Boolean {
        if (!element.isAttachedToWindow || !element.isShown) {
            return false
        }
        val rect = Rect()
        // Returns false when no part of the view is visible on screen.
        if (!element.getGlobalVisibleRect(rect)) {
            return false
        }
        return element.width * element.height > 0
    }

    private fun reportElementExposure() {
        // TODO report exposure event
        hasReportedExposure = true
        val builder = DefaultTrackEvent.Builder("view").page(page).objectType(objType)
        for ((key, value) in ctxMap) {
            builder.putCtx(key, value)
        }
        for ((key, value) in extraMap) {
            builder.putExtras(key, value)
        }
    }

    // return: report or not
    fun checkVisibilityAndReport(): Boolean {
        if (hasReportedExposure) {
            return false
        }
        val currentVisible = isElementVisible()

        // Only a hidden-to-visible transition reports, so staying visible across polls does not.
        return if (currentVisible && !isViewVisible) {
            isViewVisible = true
            reportElementExposure()
            true
        } else if (!currentVisible && isViewVisible) {
            isViewVisible = false
            false
        } else {
            false
        }
    }

    /**
     * Lets the next visible check report again.
     */
    fun reset() {
        hasReportedExposure = false
        isViewVisible = false
    }
}
