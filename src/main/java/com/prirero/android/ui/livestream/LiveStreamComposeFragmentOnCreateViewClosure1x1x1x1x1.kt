package com.prirero.android.ui.livestream

import androidx.activity.OnBackPressedCallback as ItemReceiver

/**
 * Runs [action] when invoked.
 *
 * It receives [ItemReceiver] but ignores it.
 */
internal class LiveStreamComposeFragmentOnCreateViewClosure1x1x1x1x1(private val action: () -> Unit) : (ItemReceiver) -> Unit {

    override fun invoke(item: ItemReceiver) = action()
}
