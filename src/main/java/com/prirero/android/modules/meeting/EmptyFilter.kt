/*
 * Filter that returns an empty result set for every constraint and does nothing when results are
 * published.
 */
package com.prirero.android.modules.meeting

import android.widget.Filter

class EmptyFilter internal constructor() : Filter() {

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        return FilterResults()
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {}
}
