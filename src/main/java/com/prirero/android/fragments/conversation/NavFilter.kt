/*
 * Filter whose filtering returns an empty FilterResults and whose publish step does nothing.
 */
package com.prirero.android.fragments.conversation

import android.widget.Filter

class NavFilter internal constructor(): Filter() {
    override fun performFiltering(charSequence: CharSequence?): FilterResults {
        return FilterResults()
    }

    override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {

    }
}
