package com.prirero.android.spotmanmenu

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda
import o.ViewModelStore

/**
 * Returns the ViewModelStore of the activity hosting the fragment.
 *
 * @param fragment Fragment whose activity supplies the ViewModelStore.
 */
class SpotManMenuComposeFragmentSpecialInlinedActivityViewModelsDefaultClosure(
    private val fragment: Fragment
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {

    /**
     * requireActivity throws if the fragment is not attached, so this must only run after attach;
     * the store is shared with other fragments of the same activity.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
