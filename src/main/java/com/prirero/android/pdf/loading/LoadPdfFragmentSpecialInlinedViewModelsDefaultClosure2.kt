package com.prirero.android.pdf.loading

import o.ViewModelStore
import o.ViewModelStoreOwner

class LoadPdfFragmentSpecialInlinedViewModelsDefaultClosure2(private val provider: () -> ViewModelStoreOwner) :
    () -> ViewModelStore {
    /**
     * Calls the provider on every invoke and returns that owner's store.
     */
    override fun invoke(): ViewModelStore {
        return provider().viewModelStore
    }
}
