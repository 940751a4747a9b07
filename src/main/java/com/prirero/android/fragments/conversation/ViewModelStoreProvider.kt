/*
 * Resolves the ViewModelStore on each invoke by calling the owner function and reading its store.
 */
package com.prirero.android.fragments.conversation

import kotlin.jvm.functions.Function0

import o.ViewModelStore
import o.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val owner: Function0<ViewModelStoreOwner>
): Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore = owner().viewModelStore

}
