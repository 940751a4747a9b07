/*
 * Composes ClappingBox in a ComposeView added to the launched activity, then idles the main looper
 * so the composition runs. It then finds the ClapView the box created with a depth-first search of
 * the view tree. Metadata carrying claps.totalCount is pushed to every listener of the shared
 * Player. The ClapView must show that count as extra children and hold the stream id as
 * pendingSignal.
 */
package o

import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import com.infiniti.meetings.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The live stream's clap box shows the clap button and, while resumed, the claps counted in the stream's metadata. */
@RunWith(RobolectricTestRunner::class)
class ClapsTest {
    @Test
    fun clapBoxShowsTheClapsOfTheStreamsMetadataWhileResumed() {
        val activity = AppRunner.launch(null)
        val offsets = ClapsOffsetState(mutableStateOf(false), mutableStateOf(true))
        val box = ComposeView(activity).apply { setContent { ClappingBox(state = offsets, liveStreamId = "s1", enabled = true) } }
        activity.addContentView(box, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        ShadowLooper.idleMainLooper()
        val clapView = find(box)!!

        // toList iterates over a copy, so a listener that adds or removes itself during onMetaData
        // doesn't disturb the loop.
        Player.instance.listeners.toList().forEach { it.onMetaData(mapOf("claps" to mapOf("totalCount" to 2))) }
        assertEquals(2, clapView.childCount - 1)
        assertEquals("s1", clapView.pendingSignal)
        // job may be null, hence the safe call.
        clapView.job?.cancel()
    }

    /**
     * Returns the view itself if it is a ClapView, otherwise the first ClapView found among its
     * children, depth first, or null when there is none.
     */
    private fun find(view: View): ClapView? =
        view as? ClapView ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
}
