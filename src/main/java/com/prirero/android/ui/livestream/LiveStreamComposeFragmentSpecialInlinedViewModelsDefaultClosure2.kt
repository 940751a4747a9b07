package com.prirero.android.ui.livestream

import o.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class LiveStreamComposeFragmentSpecialInlinedViewModelsDefaultClosure2(
    private val scope: () -> Any,
) : () -> ViewModelStore {
    // Resolves the view model store from the produced owner
    override fun invoke(): ViewModelStore {
        // The cast fails with ClassCastException if the producer returns something that is not a
        // ViewModelStoreOwner; the store is read on each call.
        return (scope.invoke() as ViewModelStoreOwner).viewModelStore
    }
}
