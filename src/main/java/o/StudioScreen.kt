/*
 * Lays out the studio screen as a full-size Scaffold driven by the supplied ScaffoldState. The
 * Scaffold holds a constraints box containing a label bar and a back button that calls onClose.
 * Before composing, it collects one item for each non-null start, stop and share value in the
 * state, plus a close item under the publish-state rule.
 */
package o

import android.net.Uri
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.prirero.android.domain.model.livestream.LiveStream

@Composable
fun StudioScreen(
    state: StudioState,
    labelList: List<StudioLabel>?,
    actions: StudioActions,
    layout: StudioLayoutModifier,
    listener: ScaffoldState,
    onStart: () -> Unit,
    onNameChanged: (String, Boolean) -> Unit,
    onTitle: (String) -> Unit,
    onSubtitle: (String) -> Unit,
    onEnabled: (Boolean) -> Unit,
    onShare: () -> Unit,
    onStop: () -> Unit,
    onDelete: () -> Unit,
    onClose: () -> Unit,
    onImage: (Uri) -> Unit,
    onUrl: (String) -> Unit,
    onTag: (String) -> Unit,
    onRetry: () -> Unit
) {
    // The order of the adds fixes the item order: start, stop, share, then close. The list is
    // rebuilt on every recomposition.
    val items = mutableListOf<StudioItem>()
    state.start?.let { items.add(StudioItem.Start(it)) }
    state.stop?.let { items.add(StudioItem.Stop(it)) }
    state.share?.let { items.add(StudioItem.Share(it)) }
    // The close entry is only offered while the stream is not published.
    state.publishState?.takeIf { state.mediaState != LiveStream.State.PUBLISHED }
        ?.let { items.add(StudioItem.Close(it)) }
    val animation = rememberStudioAnimation()
    val scale = LocalStudioScale.current
    // Read here and passed to StudioBackIcon to translate the back button's description.
    val action = LocalStudioAction.current
    Scaffold(
        Modifier.fillMaxSize(),
        scaffoldState = listener
    ) { _ ->
        BoxWithConstraints(
            Modifier.fillMaxSize()
        ) {
            // maxHeight comes from BoxWithConstraints, so the bar takes the box's full available
            // height. A null labelList is passed on as an empty list.
            StudioLabelBar(
                Modifier.fillMaxWidth().height(maxHeight),
                state,
                actions,
                labelList ?: emptyList()
            )
            // Declared after the label bar, so the button is drawn on top of it within the box.
            IconButton(onClick = onClose) {
                StudioBackIcon(action)
            }
        }
    }
}
