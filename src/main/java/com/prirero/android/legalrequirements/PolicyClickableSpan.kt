/*
 * Subclasses supply onClick; super runs first, so the standard link styling is applied before the
 * underline is turned off.
 */
package com.prirero.android.legalrequirements

import android.text.TextPaint
import android.text.style.ClickableSpan

/** A policy text's link: coloured as the text view's links are, not underlined. */
abstract class PolicyClickableSpan : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
