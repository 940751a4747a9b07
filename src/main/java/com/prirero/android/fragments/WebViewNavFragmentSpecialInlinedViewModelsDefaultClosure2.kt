/*
 * Resolves the ViewModelStore lazily by calling the owner producer and casting its result to
 * ViewModelStoreOwner, so a non-owner result throws.
 */
package com.prirero.android.fragments

import o.ViewModelStore
import o.ViewModelStoreOwner

class WebViewNavFragmentSpecialInlinedViewModelsDefaultClosure2(
    private val ownerProducer: Function0<Any>,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val viewModelStore = (ownerProducer.invoke() as ViewModelStoreOwner).viewModelStore
        return viewModelStore
    }
}
