/*
 * Copies the stored orientation, colors and gradient type onto a GradientDrawable in build().
 * gradientCenter passes the same drawable to a nested center builder.
 */
package com.taptap.sdk.components.androidx.kdrawable.gradient

import android.graphics.drawable.GradientDrawable
import com.taptap.sdk.components.androidx.kdrawable.KGradientDrawable

internal class KGradientBuilder(override val target: GradientDrawable) : KGradient {

  override var colors: IntArray? = null
  override var orientation: KGradientDrawable.Orientation = KGradientDrawable.Orientation.TOP_BOTTOM
  override var gradientType: KGradientDrawable.Type = KGradientDrawable.Type.LINEAR_GRADIENT

  fun build(): KGradient {

    // Orientation and type are enum wrappers, and value gives the platform constant for each.
    target.orientation = orientation.value
    target.colors = colors
    target.gradientType = gradientType.value

    return this
  }

  /**
   * The delegate fills in a new KGradientCenterBuilder that shares this target. The result of that
   * builder's build() is returned.
   */
  override fun gradientCenter(blcok: KGradientCenterDelegate): KGradientCenter {
    val builder = KGradientCenterBuilder(target)
    blcok(builder)
    return builder.build()
  }
}
