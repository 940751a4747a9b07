package com.prirero.android.offline

import o.ViewModelContainer
import o.ViewModelStoreHolder

// Supplies the view model store of the owner produced by the given function.
class OfflineHomeFragmentSpecialInlinedViewModelsDefaultClosure2(
    private val owner: () -> ViewModelStoreHolder
) : () -> ViewModelContainer {
    /**
     * The owner function runs on every call, so each lookup reads the store of whatever owner it
     * returns then.
     */
    override fun invoke(): ViewModelContainer = owner().viewModelStore
}
