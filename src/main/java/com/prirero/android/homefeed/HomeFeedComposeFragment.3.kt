/*
 * Renders home feed blocks as Compose content inside a fragment bound to a BlocksListNavDoc. A
 * LazyListScope extension adds an optional header item, and toComposable maps each HomeFeedBlock
 * subtype to its content composable, wiring script execution, analytics and display reporting back
 * to the view model. For live stream and video blocks it builds two ids from decodeString results
 * and passes on whether the current nav doc's id matches either one.
 */
package com.prirero.android.homefeed

import android.graphics.Color
import android.os.Process
import android.text.TextUtils
import android.view.ViewConfiguration
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.navdoc.BlocksListNavDoc
import com.prirero.android.utils.analytics.events.LiveStreamEvent
import shared.ButtonsBlock
import shared.ButtonsBlockContent
import shared.DividerBlock
import shared.EmptyBlock
import shared.FooterBlock
import shared.HeaderBlock
import shared.HomeFeedBlock
import shared.HomeFeedViewState
import shared.LinksBlock
import shared.LinksBlockContent
import shared.LiveStreamBlock
import shared.LiveStreamBlockContent
import shared.ScriptsBlock
import shared.ScriptsBlockContent
import shared.SpacerBlock
import shared.VideoBlock
import shared.VideoBlockContent

class HomeFeedComposeFragment : NavFrg<BlocksListNavDoc>() {

    companion object {
        private var decodeKeys: IntArray? = null
    }

    /**
     * Adds one list item only when the view state carries a header image; with a null image the
     * list gets no header slot at all.
     */
    private fun LazyListScope.parallaxHeaderImage(viewState: HomeFeedViewState) {
        viewState.headerImage?.let { imageUrl ->
            item {
                ParallaxHeaderImage(imageUrl = imageUrl)
            }
        }
    }

    /**
     * Must be called from composition, since it launches an effect and emits content; blocks with
     * no matching branch emit nothing.
     */
    @Composable
    fun toComposable(block: HomeFeedBlock, title: String?) {
        // Keyed on the block id, so the display report runs when the block enters composition and
        // again only if a different id takes this slot, not on every recomposition.
        LaunchedEffect(block.id) {
            viewModel.onBlockDisplayed(block.id)
        }
        // The callback captures this block's id, so child content can run scripts without knowing
        // which block it belongs to.
        val onExecute: (String, AppScriptInfo?) -> Unit = { scriptName, scriptInfo ->
            viewModel.executeScript(block.id, scriptName, scriptInfo)
        }
        val onVideoAnalyticsRequest: (LiveStreamEvent) -> Unit = { event ->
            viewModel.trackLiveStreamEvent(event)
        }
        when (block) {
            is ScriptsBlock -> ScriptsBlockContent(block, onExecute)
            is LiveStreamBlock -> {
                // nav doc ids checked against the current nav doc
                val navDocIds = arrayOfNulls<String>(2)
                // decodeString writes its result into slot 0 of this one-element array, which is
                // then cast to String; a null or non-String value there throws at the cast.
                val firstOut = arrayOfNulls<Any>(1)
                // The first argument works out to 13: Color.rgb(0, 0, 0) is opaque black,
                // -16777216, and -16777203 minus that is 13.
                decodeString(
                    -16777203 - Color.rgb(0, 0, 0),
                    intArrayOf(-1205499405, -1959942361, -300853808, 1880111312, -1845845604, 1848447174, 2145198908,
                        1399010571),
                    firstOut
                )
                // Interning makes equal ids share one instance; the later contains check still
                // compares with equals.
                navDocIds[0] = (firstOut[0] as String).intern()
                val secondOut = arrayOfNulls<Any>(1)
                // Any pid below 2^22 shifts to 0, so this passes 8.
                decodeString(
                    (Process.myPid() shr 22) + 8,
                    intArrayOf(-1205499405, -1959942361, -909791345, -1271739108),
                    secondOut
                )
                navDocIds[1] = (secondOut[0] as String).intern()
                // The last argument is true only when navDoc.id equals one of the two built ids.
                LiveStreamBlockContent(
                    block,
                    onExecute,
                    onVideoAnalyticsRequest,
                    title,
                    listOf(*navDocIds).contains(navDoc.id)
                )
            }
            is VideoBlock -> {
                // nav doc ids checked against the current nav doc
                val navDocIds = arrayOfNulls<String>(2)
                // A positive timeout makes the sign term 1, so the first argument is 13, the same
                // as in the live stream branch.
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val firstOut = arrayOfNulls<Any>(1)
                decodeString(
                    14 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1),
                    intArrayOf(-1205499405, -1959942361, -300853808, 1880111312, -1845845604, 1848447174, 2145198908,
                        1399010571),
                    firstOut
                )
                navDocIds[0] = (firstOut[0] as String).intern()
                val secondOut = arrayOfNulls<Any>(1)
                // getOffsetBefore returns 0 for offset 0, so this passes 8 with the same array as
                // the live stream branch's second call.
                decodeString(
                    8 - TextUtils.getOffsetBefore("", 0),
                    intArrayOf(-1205499405, -1959942361, -909791345, -1271739108),
                    secondOut
                )
                navDocIds[1] = (secondOut[0] as String).intern()
                // Built from the same inputs as the live stream branch, so both block types get
                // the same nav doc match.
                VideoBlockContent(
                    block,
                    onExecute,
                    onVideoAnalyticsRequest,
                    title,
                    listOf(*navDocIds).contains(navDoc.id)
                )
            }
            is LinksBlock -> LinksBlockContent(block, onExecute)
            is ButtonsBlock -> ButtonsBlockContent(block, onExecute)
            // the remaining blocks draw nothing here
            EmptyBlock -> Unit
            is HeaderBlock -> Unit
            is SpacerBlock -> Unit
            is DividerBlock -> Unit
            is FooterBlock -> Unit
            else -> Unit
        }
    }
}
