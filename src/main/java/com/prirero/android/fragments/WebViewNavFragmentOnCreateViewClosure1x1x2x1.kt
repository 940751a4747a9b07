/*
 * Draws the fragment's top app bar, and only when fragment.hasToolbar is true; otherwise nothing
 * is composed. The bar takes the fragment's title and gets a navigation click handler only when
 * hasNavIcon is set. Its actions come from the fragment's WebViewNavDoc, each routed back to
 * fragment.handleNavigationAction. A search button follows them when the view model's showSearch
 * is true. Both flags are read during composition.
 */
package com.prirero.android.fragments

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.prirero.android.models.navdoc.WebViewNavDoc
import o.AudioAttributesImplBaseParcelizer
import app.EventHolder
import app.ImageLoader
import o.PrireRoTopAppBar
import o.`VectorConvertersKt$IntSizeToVector$1`

internal class WebViewNavFragmentOnCreateViewClosure1x1x2x1(private val fragment: WebViewNavFragment) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        if (fragment.hasToolbar) {
            val showSearch = fragment.viewModel.showSearch.value
            PrireRoTopAppBar(
                title = fragment.title,
                onNavigationClick = when {
                    // A handler object bound to the fragment; null leaves the bar without a
                    // navigation click handler.
                    fragment.hasNavIcon -> WebViewNavFragmentOnCreateViewClosure1x1x2x1x1(fragment)
                    else -> null
                }
            ) {
                // Actions without an icon are shown as clickable text, the others as icon buttons
                with(fragment.navDoc as WebViewNavDoc) {
                    // Buttons appear in the list's order; an empty list adds none.
                    for (action in navigationBarActions) {
                        // Each lambda captures its own action, so every button reports the action
                        // it was built for.
                        val onClick = { fragment.handleNavigationAction(action) }
                        // A null iconUrl and an empty one both fall back to text.
                        if (action.iconUrl.isNullOrEmpty()) {
                            Text(action.title, Modifier.clickable(onClick = onClick))
                        } else {
                            // The icon URL is resolved through ImageLoader before it is turned
                            // into a painter.
                            val url = ImageLoader.resolveUrl(action.iconUrl, EventHolder.getInstance(), false)
                            val painter = AudioAttributesImplBaseParcelizer.IconCompatParcelizer(url)
                            IconButton(onClick) {
                                // The action title doubles as the image's content description, and
                                // 24.dp is passed at both steps of the modifier chain.
                                Image(
                                    painter,
                                    action.title,
                                    `VectorConvertersKt$IntSizeToVector$1`.AudioAttributesCompatParcelizer(
                                        `VectorConvertersKt$IntSizeToVector$1`.write(Modifier, 24.dp),
                                        24.dp
                                    )
                                )
                            }
                        }
                    }
                }

                // This button always comes after all of the document's actions.
                if (showSearch) {
                    IconButton(onClick = { fragment.openVideoActivity() }) {
                        Icon(Icons.Default.Search, contentDescription = null)
                    }
                }
            }
        }
    }
}
