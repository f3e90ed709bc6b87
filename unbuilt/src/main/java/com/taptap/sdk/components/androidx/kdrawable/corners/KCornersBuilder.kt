/*
 * Stores a shared radius plus optional per-corner radii, and build() writes them into the target
 * GradientDrawable's cornerRadii. Any corner left unset falls back to the shared radius.
 */
package com.taptap.sdk.components.androidx.kdrawable.corners

import android.graphics.drawable.GradientDrawable

internal class KCornersBuilder(override val target: GradientDrawable) : KCorners {
    override var radius: Float = 0f
    /**
     * NaN marks a corner as unset: NaN >= 0f is false, so orRadius swaps in radius.
     */
    override var topLeft: Float = Float.NaN
    override var topRight: Float = Float.NaN
    override var bottomLeft: Float = Float.NaN
    override var bottomRight: Float = Float.NaN

    fun build(): KCorners {
        // The array holds x/y pairs in the order top-left, top-right, bottom-right, bottom-left.
        // For example, radius 8 with topLeft 4 gives [4,4,8,8,8,8,8,8].
        target.cornerRadii =
            floatArrayOf(
                topLeft.orRadius(),
                topLeft.orRadius(),
                topRight.orRadius(),
                topRight.orRadius(),
                bottomRight.orRadius(),
                bottomRight.orRadius(),
                bottomLeft.orRadius(),
                bottomLeft.orRadius()
            )
        return this
    }

    // Unset (NaN) or negative corners fall back to the shared radius
    internal fun Float.orRadius(): Float = this.takeIf { it >= 0f } ?: radius
}
