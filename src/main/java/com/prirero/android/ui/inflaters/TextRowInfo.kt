/*
 * Holds a row's text body and optional caption; equals, hashCode and toString use only the body.
 */
package com.prirero.android.ui.inflaters

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

class TextRowInfo(
        var body: String?
) : BaseRowInfo() {
    var caption: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextRowInfo) return false

        // Rows differing only in caption count as equal.
        if (body != other.body) return false

        return true
    }

    override fun hashCode(): Int {
        return body?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "TextRowInfo(body=$body)"
    }
}
