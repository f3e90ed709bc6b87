/*
 * Holds stroke width, color, dash length and dash gap, each -1 until set. build() passes all four
 * to the target's setStroke in one call.
 */
package com.taptap.sdk.components.androidx.kdrawable.stroke

import android.graphics.drawable.GradientDrawable

internal class KStrokeBuilder(override val target: GradientDrawable) : KStroke {
    override var width: Int = -1
    override var color: Int = -1
    override var dashWidth: Float = -1f
    override var dashGap: Float = -1f

    fun build(): KStroke {
        target.setStroke(width, color, dashWidth, dashGap)
        return this
    }
}
