/*
 * Supplies a boxed color picked by the collapsing toolbar state: a fixed packed color while
 * collapsed, otherwise the base color at 0.9 alpha.
 */
package com.prirero.android.homefeed

import shared.ClickableSpanHolder
import shared.ColorPacker

internal class ElementsColorLambda(
    private val state: ClickableSpanHolder<Boolean>
) : Function0<Any> {
    override fun invoke(): Any {
        val isCollapsed: Boolean = HomeFeedComposeFragment.collapsingToolbarValue(state)
        return ColorPacker.box(
            if (isCollapsed) ColorPacker.fromBits((4279769370L.toULong() and 0xffffffffUL) shl 32)
            else ColorPacker.withAlpha(ColorPacker.baseColor(), 0.9f)
        )
    }
}
