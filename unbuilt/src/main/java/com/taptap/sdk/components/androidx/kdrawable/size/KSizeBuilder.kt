/*
 * Holds a width and height, both -1 until set, and build() passes them to the target's setSize.
 */
package com.taptap.sdk.components.androidx.kdrawable.size

import android.graphics.drawable.GradientDrawable

internal class KSizeBuilder(override val target: GradientDrawable) : KSize {
    override var width: Int = -1
    override var height: Int = -1

    fun build(): KSize {
        target.setSize(width, height)
        return this
    }
}
