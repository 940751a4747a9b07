/*
 * Looks up the ViewModelStore lazily, calling the owner provider on each invocation and returning
 * that owner's store.
 */
package com.prirero.android.pdf.loading

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class LoadPdfFragmentSpecialInlinedViewModelsDefaultClosure2(private val provider: () -> ViewModelStoreOwner) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return provider().viewModelStore
    }
}
