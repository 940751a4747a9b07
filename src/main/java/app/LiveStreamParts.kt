/*
 * Composes the live stream screen: a loading indicator, the shared player, the page with video,
 * the body without it, and the poll and question area that both use. LiveStreamStudio starts
 * playback for playable states and stacks player, interactions and viewers under a scaffold whose
 * back icon calls onBack. LiveStreamSessionBody shows the same interactions plus each viewers tab
 * once loading ends. In the poll area, a word cloud takes precedence over released results, and
 * results over selectable options.
 */
package app

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.exoplayer2.ui.PlayerView
import com.prirero.android.ui.livestream.model.Viewers
import o.InteractionsUiState
import o.LiveSessionTab
import o.LiveStreamUiState
import o.ViewersList
import o.Localizer
import o.PollAnswerLimitHint
import o.PollOptionsContent
import o.PollOptionsLayer
import o.WordCloudContent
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
    // The factory runs once, when the view is first created, and attaches the PlayerView to the
    // shared live player.
    AndroidView({ PlayerView(it).apply { player = SharedUtils.livePlayer().player } }, modifier)
}

/** A stream with video: the player playing its url (when it has one), then its questions and poll. */
@Composable
internal fun LiveStreamStudio(
    state: LiveStreamUiState.Studio, screenState: ScreenState, scaffoldState: ScaffoldState, onBack: () -> Unit,
    onSubmitQuestion: (String, Boolean) -> Unit, onSubmitSelection: () -> Unit, onAnswerTextChange: (String) -> Unit,
    onSubmitAnswer: (String) -> Unit
) {
    // Keyed on the url, so playback starts again only when the url changes, not on each
    // recomposition. A change of cookies alone does not restart it, and a state that is not
    // playable starts nothing.
    if (state.isPlayable) LaunchedEffect(state.url) { SharedUtils.livePlayer().play(state.url, state.cookies) }
    LiveStreamPage(scaffoldState, Icons.Filled.ArrowBack, onBack) {
        // The player view appears only for a playable state, while interactions and viewers always
        // follow.
        if (state.isPlayable) LiveStreamPlayer(Modifier.fillMaxWidth())
        LiveStreamInteractions(state.qnaUiState, state.pollUiState, screenState, onSubmitQuestion, onSubmitSelection, onAnswerTextChange, onSubmitAnswer)
        LiveStreamViewers(state.interactionsUiState, state.shouldShowUserInitials)
    }
}

/**
 * The page of a stream without video (o/StreamLessScreen.kt's body): while its state loads, the loading indicator; then its
 * questions and poll, and who is watching when the stream shows it.
 */
@Composable
internal fun LiveStreamSessionBody(
    loading: Boolean, modifier: Modifier, poll: PollUiState?, qna: QnaUiState?, screenState: ScreenState, questions: LazyListState,
    onSubmitQuestion: (String, Boolean) -> Unit, onAnswerTextChange: (String) -> Unit, onSubmitAnswer: (String) -> Unit,
    onSubmitSelection: () -> Unit, tabs: List<LiveSessionTab>, showInitials: Boolean
) {
    // Returns at once while loading, so nothing below is composed until loading ends.
    if (loading) return LiveStreamLoading()
    Column(modifier) {
        LiveStreamInteractions(qna, poll, screenState, onSubmitQuestion, onSubmitSelection, onAnswerTextChange, onSubmitAnswer, questions)
        // Only Viewers tabs are shown, each with its own list, so other kinds of tab are skipped
        // here.
        tabs.filterIsInstance<LiveSessionTab.Viewers>().forEach { LiveStreamViewers(it.interactionUiState, showInitials) }
    }
}

/** A stream's page: a top bar whose navigation icon leaves it, above the content in a column. */
@Composable
private fun LiveStreamPage(
    scaffoldState: ScaffoldState, navigationIcon: ImageVector, onNavigate: () -> Unit, content: @Composable () -> Unit
) {
    // The scaffold's padding keeps the content clear of the top bar, which has an empty title.
    Scaffold(scaffoldState = scaffoldState, topBar = {
        TopAppBar(title = {}, navigationIcon = { IconButton(onClick = onNavigate) { Icon(navigationIcon, null) } })
    }) { padding ->
        Column(Modifier.padding(padding)) { content() }
    }
}

/** Who is watching the stream, when it shows them. */
@Composable
internal fun LiveStreamViewers(interactions: InteractionsUiState?, showInitials: Boolean) {
    // A missing state or a missing viewers list becomes an empty list, and then nothing is drawn.
    val viewers = interactions?.viewers.orEmpty()
    // The list is at most 240 dp tall, and its final argument is an empty lambda.
    if (viewers.isNotEmpty()) ViewersList(Modifier.fillMaxWidth().heightIn(max = 240.dp), Viewers(viewers), showInitials) {}
}

/**
 * The poll (its answers to select and vote for, its released results, or a word cloud and a field to give a word), the
 * questions asked and a field to ask one.
 */
@Composable
internal fun LiveStreamInteractions(
    qna: QnaUiState?, poll: PollUiState?, screenState: ScreenState, onSubmitQuestion: (String, Boolean) -> Unit,
    onSubmitSelection: () -> Unit, onAnswerTextChange: (String) -> Unit, onSubmitAnswer: (String) -> Unit,
    questions: LazyListState = rememberLazyListState()
) {
    // A null poll draws nothing of the poll; when present, its question text heads it.
    if (poll != null) {
        poll.question?.let { Text(it, Modifier.padding(16.dp)) }
        val colors = LocalLiveStreamColors.current
        // The order of the checks decides the form: a word cloud state wins even when results
        // exist, and options show only when there is neither.
        if (poll.wordCloudState != null) {
            // a word cloud: the words given so far, and a field to give one
            WordCloudContent(poll)(PaddingValues(0.dp), currentComposer, 0)
            // rememberSaveable keeps the typed word across configuration changes; it starts empty.
            val word = rememberSaveable { mutableStateOf("") }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Each keystroke updates the local word and reports it to onAnswerTextChange.
                TextField(word.value, { word.value = it; onAnswerTextChange(it) }, Modifier.weight(1f))
                // Sends the current word, then clears the field for the next one.
                IconButton(onClick = { onSubmitAnswer(word.value); word.value = "" }) { Icon(Icons.Filled.Send, null) }
            }
        } else if (poll.results != null) {
            // Released results offer no submit button; the colours come from
            // LocalLiveStreamColors.
            PollOptionsLayer(poll, colors, 0)(currentComposer, 0)
        } else {
            // The selection is read from screenState.selectedAnswers, so it is kept outside this
            // composable.
            PollOptionsContent(poll, Localizer, colors, screenState.selectedAnswers, 0)(currentComposer, 0)
            // several answers may be given: the hint names how many
            if (poll.answerLimit > 1) PollAnswerLimitHint(Localizer, poll, colors)(PaddingValues(0.dp), currentComposer, 0)
            IconButton(onClick = onSubmitSelection, enabled = !screenState.votingLocked.value) { Icon(Icons.Filled.Check, null) }
        }
    }
    // Without a questions state, neither the ask field nor the list appears.
    if (qna != null) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The field edits screenState.inputText directly, so the text is held in ScreenState
            // rather than in local state.
            TextField(screenState.inputText.value, { screenState.inputText.value = it }, Modifier.weight(1f))
            // Submits the text with false as the second argument, then empties the field.
            IconButton(onClick = {
                onSubmitQuestion(screenState.inputText.value, false)
                screenState.inputText.value = ""
            }) { Icon(Icons.Filled.Send, null) }
        }
        // With no questions, the empty message is shown above the empty list.
        if (qna.questions.isEmpty()) Text(qna.emptyString, Modifier.padding(16.dp))
        // Items have no key, so each row is identified by its position.
        LazyColumn(state = questions) { items(qna.questions) { Text(it.question, Modifier.padding(16.dp)) } }
    }
}
