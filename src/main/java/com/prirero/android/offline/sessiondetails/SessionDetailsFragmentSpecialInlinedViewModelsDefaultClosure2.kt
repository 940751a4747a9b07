/*
 * Resolves a ViewModelStore lazily: each invocation calls the owner provider again and returns
 * that owner's store.
 */
package com.prirero.android.offline.sessiondetails

import o.ViewModelStore
import o.ViewModelStoreOwner

class SessionDetailsFragmentSpecialInlinedViewModelsDefaultClosure2(private val provider: () -> ViewModelStoreOwner) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return provider().viewModelStore
    }
}
