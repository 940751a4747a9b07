/*
 * Holds mutable settings that callers overwrite field by field; all start at defaults. textSize is
 * 14sp turned into pixels with the given context's display metrics once, at construction, so it
 * won't follow a later font-scale change.
 */
package com.prirero.android.modules.feed.toolbar

import android.content.Context
import android.util.TypedValue

/**
 * How a footer button of a feed post is laid out: text size and colour, an optional text style,
 * side margins, and whether the first button drops its container's side padding.
 */
class FooterToolbarText(context: Context) {
    var removeLeftParentPadding = false
    var removeRightParentPadding = false
    var labelStyle = 0
    var marginLeft = 0
    var marginRight = 0
    var textColor = DEFAULT_TEXT_COLOR
    var textSize: Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE_SP, context.resources.displayMetrics)

    private companion object {
        const val DEFAULT_TEXT_COLOR = 0xFF757575.toInt()
        const val DEFAULT_TEXT_SIZE_SP = 14f
    }
}
