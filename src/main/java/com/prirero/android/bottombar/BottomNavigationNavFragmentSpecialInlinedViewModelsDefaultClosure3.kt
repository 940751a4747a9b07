/*
 * Supplies a ViewModelProvider.Factory: it uses the default factory of the owner returned by the
 * wrapped function, falling back to the fragment's own default factory.
 */
package com.prirero.android.bottombar

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class BottomNavigationNavFragmentSpecialInlinedViewModelsDefaultClosure3(private val function: Function0<*>, private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // The as? cast yields null instead of throwing when the owner has no default factory,
        // which triggers the fallback.
        val factoryOwner = function.invoke() as? HasDefaultViewModelProviderFactory
        return factoryOwner?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
