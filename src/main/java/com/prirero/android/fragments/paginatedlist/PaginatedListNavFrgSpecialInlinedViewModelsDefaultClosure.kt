/*
 * Producer function that returns the same fragment it was built with on every call.
 */
package com.prirero.android.fragments.paginatedlist

import androidx.fragment.app.Fragment

class PaginatedListNavFrgSpecialInlinedViewModelsDefaultClosure(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
