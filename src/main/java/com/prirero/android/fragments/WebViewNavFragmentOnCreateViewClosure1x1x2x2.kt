/*
 * Renders the fragment's body from the view model's load state. On Loaded it builds a web view
 * session once and shows it in WebView. Video URIs navigate to a custom tab, and named URL actions
 * are parsed and run against the fragment. Any other state shows Empty.
 */
package com.prirero.android.fragments

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.navigation.fragment.NavHostFragment
import com.infiniti.meetings.R
import common.CustomTabArgs
import java.util.UUID
import o.ContentPadding
import o.DefaultUrlParser
import o.Empty
import o.LoadState
import o.RumMonitorFactory
import o.`SwipeableState$latestNonEmptyAnchorsFlow$1`
import o.WebView

internal class WebViewNavFragmentOnCreateViewClosure1x1x2x2(
    private val fragment: WebViewNavFragment,
    private val view: `SwipeableState$latestNonEmptyAnchorsFlow$1`
) : @Composable (ContentPadding) -> Unit {

    @Composable
    override fun invoke(padding: ContentPadding) {
        // Reading through the delegate recomposes this body whenever the state changes.
        val loadState by fragment.viewModel.state
        // Binding the state to ls lets the Loaded branch smart-cast and read url and headers.
        when (val ls = loadState) {
            is LoadState.Loaded -> {
                // Created once with a random id and kept across recompositions
                val session = remember {
                    with(view) {
                        // The id is the low 32 bits of the UUID's high half, so 0x100000005
                        // becomes 5. With no remember keys, a new Loaded url keeps the old session
                        // until the branch leaves composition.
                        RumMonitorFactory.getInstance().createWebView(
                            context,
                            ls.url,
                            ls.headers,
                            false,
                            UUID.randomUUID().mostSignificantBits.toInt()
                        )
                    }
                }
                WebView(
                    session = session,
                    viewModel = fragment.viewModel,
                    loadState = ls,
                    videoLauncher = { uri: Uri ->
                        fragment.activity?.runOnUiThread {
                            val navController = NavHostFragment.findNavController(fragment)
                            // The URI goes into the bundle as a string.
                            navController.navigate(R.id.to_custom_tab, CustomTabArgs.toBundle(uri.toString()), null, null)
                        }
                    },
                    urlActionHandler = { name: String ->
                        val action = DefaultUrlParser(name).parse()
                        action?.execute(fragment)
                    },
                )
            }
            else -> Empty()
        }
    }

}
