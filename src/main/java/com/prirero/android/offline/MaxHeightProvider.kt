/*
 * Computes a display height for an image from the painter's intrinsic aspect ratio, capped at the
 * given height over 2.15 and floored at 45, or returns null until the painter state is Success.
 */
package com.prirero.android.offline

import kotlin.math.max
import kotlin.math.min
import coil.compose.AsyncImagePainter as ViewportHolder

class MaxHeightProvider(
    private val holder: ViewportHolder,
    private val height: Int) : () -> Float? {

    override fun invoke(): Float? {
        val size = (holder.state as? ViewportHolder.State.Success)?.painter?.intrinsicSize
        return size?.let {
            val aspectRatio = it.width.toFloat() / it.height
            val height = height.toFloat()

            // at most height / 2.15
            min(a = aspectRatio * height, b = height / 2.15f)
                // never less than 45
                .let { max(a = it, b = 45f) }
        }
    }
}
