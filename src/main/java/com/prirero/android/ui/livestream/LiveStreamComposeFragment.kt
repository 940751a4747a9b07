/*
 * The view model is created on first access of viewModel, from a factory built from this fragment
 * and its arguments and in the store given by the default closures. The view is a ComposeView
 * whose content invokes the screen closure with the current composer and zero changed flags.
 */
package com.prirero.android.ui.livestream

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import app.LiveStreamViewModel

/**
 * Hosts the live stream screen: its Compose content is [LiveStreamComposeFragmentOnCreateViewClosure1x1x1].
 */
class LiveStreamComposeFragment : Fragment() {

    internal val viewModel: LiveStreamViewModel by createViewModelLazy(
        LiveStreamViewModel::class,
        LiveStreamComposeFragmentSpecialInlinedViewModelsDefaultClosure2(LiveStreamComposeFragmentSpecialInlinedViewModelsDefaultClosure(this)),
        factoryProducer = { LiveStreamViewModel.Factory(this, arguments) }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, so it does
            // not outlive the view it draws into.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                LiveStreamComposeFragmentOnCreateViewClosure1x1x1(this@LiveStreamComposeFragment).invoke(currentComposer, 0)
            }
        }

    companion object {
        const val LIVE_STREAM_ID_KEY = "LiveStreamComposeFragment.LIVE_STREAM_ID_KEY"
    }
}
