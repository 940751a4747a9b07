/*
 * Turns a provider function into a ViewModelStore supplier by casting its result to
 * ViewModelStoreOwner; a result that is not an owner throws ClassCastException.
 */
package com.prirero.android.eventlist

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val provider: () -> Any) : () -> ViewModelStore {
    override fun invoke() = (provider() as ViewModelStoreOwner).viewModelStore
}
