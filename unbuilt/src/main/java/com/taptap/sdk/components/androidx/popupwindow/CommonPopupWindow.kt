/*
 * Builds a PopupWindow whose content comes from a caller-supplied AbstractDelegate. Builder
 * gathers settings in an immutable Params, and each setter stores a copy. The secondary
 * constructor turns those settings into window properties, then initialize() calls the delegate in
 * a fixed order: onCreateView, onCreateHolder, then onBindHolder. ViewHolder wraps the inflated
 * view and caches child lookups by id.
 */
package com.taptap.sdk.components.androidx.popupwindow

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes

class CommonPopupWindow
private constructor(
  private val context: Context,
  private val delegate: AbstractDelegate,
  private val windowHeight: Int?,
  private val windowWidth: Int?,
  private val outsideTouchable: Boolean = true,
  private val touchable: Boolean = true,
  private val focusable: Boolean = true,
) : PopupWindow() {

  // checkNotNull throws IllegalStateException when setDelegate was never called on the builder.
  constructor(
    builder: Builder,
  ) : this(
    checkNotNull(builder.context),
    checkNotNull(builder.params.delegate),
    builder.params.height,
    builder.params.width,
    builder.params.outsideTouchable,
    builder.params.touchable,
    builder.params.focusable,
  ) {
    initialize()
  }

  private fun initialize() {
    val delegate = delegate
    val inflater = LayoutInflater.from(context)
    val view = delegate.onCreateView(inflater)
    val holder = ViewHolder(view)
    delegate.onCreateHolder(holder)

    setContentView(holder.containerView)

    // A null width or height leaves PopupWindow's existing value in place.
    if (windowWidth != null) {
      width = windowWidth
    }

    if (windowHeight != null) {
      height = windowHeight
    }

    isOutsideTouchable = outsideTouchable
    // The background is transparent, so only the delegate's content shows.
    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    isFocusable = focusable
    isTouchable = touchable

    // Binding runs last, after content, size and touch flags are applied.
    delegate.onBindHolder(holder)
  }

  class Builder(internal val context: Context) {
    /**
     * Builder has no setters for outsideTouchable, touchable or focusable, so they stay true.
     */
    internal var params: Params = Params()

    fun build(): CommonPopupWindow {
      return CommonPopupWindow(this)
    }

    fun setDelegate(delegate: AbstractDelegate): Builder {
      params = params.copy(delegate = delegate)

      return this
    }

    fun setHeight(height: Int): Builder {
      params = params.copy(height = height)

      return this
    }

    fun setWidth(width: Int): Builder {
      params = params.copy(width = width)

      return this
    }
  }

  internal data class Params(
    val view: View? = null,
    val width: Int? = null,
    val height: Int? = null,
    val outsideTouchable: Boolean = true,
    val touchable: Boolean = true,
    val focusable: Boolean = true,
    val delegate: AbstractDelegate? = null,
  )

  class ViewHolder(val containerView: View) {

    private val viewArray: SparseArray<View> = SparseArray()

    fun context(): Context {
      return containerView.context
    }

    /**
     * The first call per id stores the findViewById result in viewArray. A null result is not
     * cached, so it is searched again next time. The unchecked cast means a wrong T fails only
     * where the view is used.
     */
    fun <T> getView(@IdRes id: Int): T {
      if (viewArray.get(id) == null) {
        viewArray.put(id, containerView.findViewById(id))
      }

      return viewArray.get(id) as T
    }

    fun setImageResource(@IdRes id: Int, @DrawableRes resId: Int) {
      getView<ImageView>(id).setImageResource(resId)
    }

    fun setText(@IdRes id: Int, text: CharSequence) {
      getView<TextView>(id).text = text
    }

    /**
     * When predicate returns false, the view is set to GONE, so it takes no layout space.
     */
    inline fun visible(@IdRes id: Int, predicate: () -> Boolean) {
      getView<View>(id).visibility =
        (if (predicate()) {
          View.VISIBLE
        } else {
          View.GONE
        })
    }
  }
}
