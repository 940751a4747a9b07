/*
 * Lazily supplies a ViewModelStore by calling the wrapped function and taking the store of the
 * owner it returns.
 */
package com.prirero.android.bottombar

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class BottomNavigationNavFragmentSpecialInlinedViewModelsDefaultClosure2(private val function: Function0<*>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // This cast throws ClassCastException if the function returns something that is not a
        // ViewModelStoreOwner.
        return (function.invoke() as ViewModelStoreOwner).viewModelStore
    }
}
