/*
 * Renders a scrollable list of livestream participants with Jetpack Compose, or a localized
 * message when the list is empty. ViewersList passes each participant of the given Viewers to
 * ViewerRow, which draws a 32dp avatar beside the participant's name and subtitle. The
 * showInitials flag picks the avatar source: either a bitmap built locally through AvatarColors or
 * one icon fetched through Coil. Tapping a row reports only the participant's pid, through the
 * callback passed down from ViewersList.
 */
package o

import android.content.res.Resources
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size
import coil.size.Scale
import coil.transform.CircleCropTransformation
import app.ImageLoader as ImageUrls
import app.LocalLiveStreamColors
import com.prirero.android.ui.livestream.model.Participant
import com.prirero.android.ui.livestream.model.Viewers
import o.AvatarColors.colorFor
import o.AvatarColors.initials

@Composable
fun ViewersList(
    modifier: Modifier = Modifier.fillMaxSize(),
    viewers: Viewers,
    showInitials: Boolean,
    onViewerClick: (uuid: String) -> Unit
) {
    val translator = LocalLocalizer.current
    val palette = LocalLiveStreamColors.current
    val listState = rememberLazyListState()
    Box(modifier = modifier) {
        if (viewers.participants.isNotEmpty()) {
            LazyColumn(modifier = modifier, state = listState) {
                // Rows are keyed by pid so that remembered row state stays with its participant
                // when the list changes. Pids must be unique, because duplicate keys make
                // LazyColumn fail.
                items(viewers.participants, key = { it.pid }) { participant ->
                    ViewerRow(
                        participant = participant,
                        showInitials = showInitials,
                        onClick = onViewerClick
                    )
                }
            }
        } else {
            // Shown instead of the list when participants is empty. The message comes from the
            // localizer and uses the first content color.
            Text(
                text = translator.localize("live-stream.who_is_watching.empty"),
                modifier = modifier.padding(32.dp),
                color = palette.content[0],
                textAlign = TextAlign.Center
            )
        }
    }

}

@Composable
fun ViewerRow(
    modifier: Modifier = Modifier.fillMaxWidth(),
    participant: Participant,
    showInitials: Boolean,
    onClick: (uuid: String) -> Unit
) {
    val palette = LocalLiveStreamColors.current
    // Keyed on both the callback and the participant, so the same click lambda is reused across
    // recompositions until either one changes.
    val onRowClick = remember(onClick, participant) { { onClick(participant.pid) } }
    Row(
        modifier = modifier
            .padding(8.dp)
            .clickable(onClick = onRowClick)
    ) {
        if (showInitials) {
            // Avatar drawn from the participant's initials, colored by the participant id
            val avatar = remember {
                // A null name falls back to a symbol chosen from the pid hash. The color always
                // comes from that same hash, so a given pid keeps the same color.
                val name = participant.participant
                val drawable = AvatarColors.avatar(
                    if (name != null) name.initials()
                    else AvatarColors.symbolFor(participant.pid.hashCode()),
                    participant.pid.hashCode().colorFor()
                )
                // Converts 32dp to pixels using the system density, so a density of 2.0 gives a 64
                // by 64 bitmap that matches the 32dp Image size below.
                val sizePx = (Resources.getSystem().displayMetrics.density * 32f).toInt()
                drawable.toBitmap(sizePx, sizePx).asImageBitmap()
            }
            Image(
                bitmap = avatar,
                contentDescription = "",
                modifier = Modifier
                    .size(32.dp)
                    .align(Alignment.CenterVertically)
            )
        } else {
            val context = LocalContext.current
            // Every row requests the same resolved icon path, cropped to a circle. The ImageLoader
            // is remembered so that recomposition does not build a new loader each time.
            val painter = rememberAsyncImagePainter(
                ImageRequest.Builder(context).data(ImageUrls.resolveUrl("icon.nophoto/file.png"))
                    .transformations(CircleCropTransformation()).scale(Scale.FILL).size(Size.ORIGINAL).build(),
                remember { ImageLoader(context) }
            )
            Image(
                painter = painter,
                contentDescription = "",
                modifier = Modifier
                    .size(32.dp)
                    .align(Alignment.CenterVertically)
            )
        }
        // weight(1f) gives the text column all the width left over after the avatar.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp),
            verticalArrangement = Arrangement.Center
        ) {
            // A missing name or subtitle shows as an empty line. Each line is cut with an ellipsis
            // after one row, and the subtitle uses the second content color.
            Text(
                text = participant.participant ?: "",
                color = palette.content[0],
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Text(
                text = participant.subtitle ?: "",
                color = palette.content[1],
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
