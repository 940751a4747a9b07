package com.prirero.android.spotmanmenu

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda
import androidx.lifecycle.ViewModelProvider

/**
 * Returns the default ViewModelProvider.Factory of the activity hosting the fragment.
 *
 * @param fragment Fragment whose activity supplies the factory.
 */
class SpotManMenuComposeFragmentSpecialInlinedActivityViewModelsDefaultClosure2(
    private val fragment: Fragment
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {

    /**
     * Uses the activity's factory, not the fragment's, so view models created here match those the
     * activity itself creates.
     */
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
