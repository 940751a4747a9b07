/*
 * Supplies a ViewModelStore lazily: each invoke calls the owner function again and returns that
 * owner's current store.
 */
package com.prirero.android.fragments.conversation

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ConversationNavFragmentSpecialInlinedViewModelsDefaultClosure2(
    private val function: () -> ViewModelStoreOwner,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = function().viewModelStore
}
