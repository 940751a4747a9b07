package app

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Checkbox
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Send
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.exoplayer2.ui.PlayerView
import o.LiveStreamUiState
import o.PollUiState
import o.QnaUiState
import o.ScreenState

/** The live stream screen while its stream loads. */
@Composable
fun LiveStreamLoading() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

/** The live player's view. */
@Composable
fun LiveStreamPlayer(modifier: Modifier) {
    AndroidView({ PlayerView(it).apply { player = SharedUtils.livePlayer().player } }, modifier)
}

/** A stream with video: the player playing its url (when it has one), then its questions and poll. */
@Composable
internal fun LiveStreamStudio(
    state: LiveStreamUiState.Studio, screenState: ScreenState, scaffoldState: ScaffoldState, onBack: () -> Unit,
    onSubmitQuestion: (String, Boolean) -> Unit, onSubmitSelection: () -> Unit
) {
    if (state.isPlayable) LaunchedEffect(state.url) { SharedUtils.livePlayer().play(state.url, state.cookies) }
    LiveStreamPage(scaffoldState, Icons.Filled.ArrowBack, onBack) {
        if (state.isPlayable) LiveStreamPlayer(Modifier.fillMaxWidth())
        LiveStreamInteractions(state.qnaUiState, state.pollUiState, screenState, onSubmitQuestion, onSubmitSelection)
    }
}

/** A stream without video: its questions and poll. */
@Composable
internal fun LiveStreamWaitingRoom(
    state: LiveStreamUiState.StreamLess, screenState: ScreenState, scaffoldState: ScaffoldState, onClose: () -> Unit,
    onSubmitQuestion: (String, Boolean) -> Unit, onSubmitSelection: () -> Unit
) {
    LiveStreamPage(scaffoldState, Icons.Filled.Close, onClose) {
        LiveStreamInteractions(state.qnaUiState, state.pollUiState, screenState, onSubmitQuestion, onSubmitSelection)
    }
}

/** A stream's page: a top bar whose navigation icon leaves it, above the content in a column. */
@Composable
private fun LiveStreamPage(
    scaffoldState: ScaffoldState, navigationIcon: ImageVector, onNavigate: () -> Unit, content: @Composable () -> Unit
) {
    Scaffold(scaffoldState = scaffoldState, topBar = {
        TopAppBar(title = {}, navigationIcon = { IconButton(onClick = onNavigate) { Icon(navigationIcon, null) } })
    }) { padding ->
        Column(Modifier.padding(padding)) { content() }
    }
}

/** The poll's answers to select and vote for, the questions asked and a field to ask one. */
@Composable
internal fun LiveStreamInteractions(
    qna: QnaUiState?, poll: PollUiState?, screenState: ScreenState, onSubmitQuestion: (String, Boolean) -> Unit,
    onSubmitSelection: () -> Unit
) {
    if (poll != null) {
        poll.question?.let { Text(it, Modifier.padding(16.dp)) }
        poll.answers.forEach { answer ->
            val selected = answer.id in screenState.selectedAnswers
            Row(Modifier.fillMaxWidth().clickable {
                if (selected) screenState.selectedAnswers.remove(answer.id) else screenState.selectedAnswers.add(answer.id)
            }, verticalAlignment = Alignment.CenterVertically) {
                Checkbox(selected, null)
                Text(answer.id)
                poll.results?.get(answer.id)?.let { Text(" ${(it * 100).toInt()}%") }
            }
        }
        IconButton(onClick = onSubmitSelection, enabled = !screenState.votingLocked.value) { Icon(Icons.Filled.Check, null) }
    }
    if (qna != null) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextField(screenState.inputText.value, { screenState.inputText.value = it }, Modifier.weight(1f))
            IconButton(onClick = {
                onSubmitQuestion(screenState.inputText.value, false)
                screenState.inputText.value = ""
            }) { Icon(Icons.Filled.Send, null) }
        }
        if (qna.questions.isEmpty()) Text(qna.emptyString, Modifier.padding(16.dp))
        LazyColumn { items(qna.questions) { Text(it.question, Modifier.padding(16.dp)) } }
    }
}
