/*
 * Supplies a ViewModelStore by running the producer on each call and returning that owner's store.
 */
package com.prirero.android.fragments.paginatedlist

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class PaginatedListNavFrgSpecialInlinedViewModelsDefaultClosure2(
    private val producer: Function0<Any?>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // A producer result that is null or not a ViewModelStoreOwner makes this cast throw.
        val viewModelStoreOwner = producer.invoke() as ViewModelStoreOwner
        return viewModelStoreOwner.viewModelStore
    }
}
