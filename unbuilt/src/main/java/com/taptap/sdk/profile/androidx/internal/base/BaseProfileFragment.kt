/*
 * Gives profile fragments shared exposure tracking: a lifecycle-observing page tracker plus a list
 * of per-view element trackers that subclasses register in initElementTrackers once the view
 * exists. On resume or when shown, visibility is checked by a task posted to the view's queue and
 * then delayed a further 200 ms; on pause or when hidden, element exposures are reset so they can
 * report again. Subclasses supply trackPage and may add observers in registerObservers, which runs
 * on attach.
 */
package com.taptap.sdk.profile.androidx.internal.base

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.taptap.sdk.profile.androidx.internal.track.tracker.ElementTracker
import com.taptap.sdk.profile.androidx.internal.track.tracker.PageTracker
import com.taptap.sdk.profile.internal.extension.uiStyle

internal abstract class BaseProfileFragment : Fragment() {
    private val elementTrackers = mutableListOf<ElementTracker>()
    private var isFirstShown = true

    /**
     * Built on first use in onCreate, so the subclass's trackPage and trackCtxMap are read then,
     * not while this base class is being constructed.
     */
    private val pageTracker :PageTracker by lazy {
        PageTracker(
            trackPage,
            trackCtxMap
        )
    }

    open val trackCtxMap :Map<String, String> =
        mapOf( 
            "ui_style_type" to uiStyle
        )

    protected abstract val trackPage: String

    /**
     * 初始化元素打点
     */
    open fun initElementTrackers() {}

    /**
     * 初始化Observers
     */
    open fun registerObservers() {}

    /**
     * Only meaningful while the view exists, since onDestroyView clears the list.
     */
    protected fun registerElementTracker(
        view: View,
        page: String,
        objType: String = "",
        ctxMap: Map<String, String> = mutableMapOf(),
        extraMap: Map<String, String> = mutableMapOf(),
    ) {
        elementTrackers.add(
            ElementTracker(
                view,
                page,
                objType,
                ctxMap,
                extraMap
            )
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs on attach, before onCreate and before any view is created.
        registerObservers()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(pageTracker)
    }


    override fun onDestroy() {
        super.onDestroy()
        pageTracker.reset()
        elementTrackers.clear()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding or showing a fragment does not move its lifecycle, so page visibility is
        // forwarded here by hand.
        pageTracker.setFragmentVisible(!hidden)

        if (!hidden) {
            view?.post {
                checkAllElementsVisibility()
            }
        } else {
            resetAllElementExposures()
        }
    }

    override fun onPause() {
        super.onPause()
        isFirstShown = false
        resetAllElementExposures()
    }


    override fun onResume() {
        super.onResume()
        view?.post {
            checkAllElementsVisibility()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Trackers hold views, so they are registered only once the view exists. They are cleared
        // when the view is destroyed.
        initElementTrackers()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        elementTrackers.clear()
    }

    private fun checkAllElementsVisibility() {
        // The view is null after onDestroyView, so no check is scheduled then.
        view?.postDelayed({
            elementTrackers.forEach { tracker ->
                tracker.checkVisibilityAndReport()
            }
        }, 200) // 延时 200ms 检查可见性
    }

    private fun resetAllElementExposures() {
        elementTrackers.forEach { tracker ->
            tracker.reset()
        }
    }
}
