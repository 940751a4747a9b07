package com.prirero.android.homefeed

import o.`AndroidViewHolder$layoutNode$1$1`
import o.setSavedStateRegistryOwner

/**
 * Resolves the view model store of the owner supplied by [ownerProvider].
 */
class HomeFeedComposeFragmentSpecialInlinedViewModelsDefaultClosure2(private val ownerProvider: () -> Any) :
    () -> `AndroidViewHolder$layoutNode$1$1` {

    /**
     * The cast fails with a ClassCastException if the provider returns an object that is not a
     * setSavedStateRegistryOwner.
     */
    override fun invoke(): `AndroidViewHolder$layoutNode$1$1` =
        (ownerProvider() as setSavedStateRegistryOwner).viewModelStore
}
