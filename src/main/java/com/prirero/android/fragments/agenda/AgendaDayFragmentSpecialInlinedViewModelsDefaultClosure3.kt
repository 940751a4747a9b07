/*
 * Supplies the ViewModel factory lazily: it prefers the default factory of whatever the owner
 * producer returns, and uses the fragment's default factory when the owner offers none.
 */
package com.prirero.android.fragments.agenda

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class AgendaDayFragmentSpecialInlinedViewModelsDefaultClosure3(
    private val ownerProducer: Function0<Any>,
    private val thisViewModels: Fragment,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerProducer.invoke()
        // The safe cast gives null for an owner without a default factory, which sends control to
        // the fallback below.
        val factoryOwner = owner as? HasDefaultViewModelProviderFactory
        var factory: ViewModelProvider.Factory? = null
        if (factoryOwner != null) {
            factory = factoryOwner.defaultViewModelProviderFactory
        }
        // Fall back to the fragment's own factory
        if (factory == null) {
            factory = thisViewModels.defaultViewModelProviderFactory
        }
        return factory
    }
}
