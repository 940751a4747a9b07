/*
 * Adapts the stream-less screen's code to Compose and to the live stream's state by renaming:
 * aliases for Compose types, extension properties that expose LiveStreamUiState.StreamLess and
 * ScreenState fields under the screen's names, and objects that forward to Compose functions or
 * LoweredComposable calls. The file-wide suppressions let it refer to declarations whose
 * visibility would otherwise forbid it, such as BoxScopeInstance. Values go from the state's
 * getters through these names into the body and clap box renderers.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package o

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.cache
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.prirero.android.models.navdoc.WebViewNavDoc

/** The stream-less screen's lowered names (o/StreamLessScreen.kt, o/StreamLessContent.kt) joined to compose and the live stream's state. */
typealias ElementModifier = Modifier
/**
 * Aliases only: each name and its type are interchangeable.
 */
typealias ContentPadding = androidx.compose.foundation.layout.PaddingValues
typealias PageScaffoldState = androidx.compose.material.ScaffoldState
typealias Placement = Alignment
typealias BoxContentScope = BoxScope
/** The screen's input text and its focus, as the stream-less screen reads them. */
typealias MessageInput = ScreenState
/** The question list's scroll state, which the stream-less body's list keeps. */
typealias ProgressTracker = LazyListState

/**
 * BoxScope's members need a scope receiver, and this instance supplies one outside a Box's content
 * lambda, as align below needs.
 */
val DefaultBoxContentScope: BoxScope = BoxScopeInstance

fun Alignment.Companion.topStart() = TopStart
fun Alignment.Companion.bottomCenter() = BottomCenter

/** BoxScope's align as the lowered code calls it: on the scope, with the modifier. */
fun BoxScope.align(modifier: Modifier, alignment: Alignment) = with(this) { modifier.align(alignment) }

/**
 * Read-only renames, each read going to the ScreenState property as it is at that moment.
 */
val ScreenState.text get() = inputText
val ScreenState.focused get() = isInputTextFocused

/** The stream-less state under the names its screen reads: viewers, poll, Q&A and session, their loading and claps. */
internal val LiveStreamUiState.StreamLess.info: InteractionsUiState? get() = interactionsUiState
internal val LiveStreamUiState.StreamLess.meeting: PollUiState? get() = pollUiState
internal val LiveStreamUiState.StreamLess.schedule: QnaUiState? get() = qnaUiState
internal val LiveStreamUiState.StreamLess.link: WebViewNavDoc? get() = navDoc
/**
 * The one derived value: true while hasLoadedInitialState is false, and false once the initial
 * state has loaded.
 */
internal val LiveStreamUiState.StreamLess.loading get() = !hasLoadedInitialState
/**
 * hintEnabled and readOnly return claps and shouldShowUserInitials as they are.
 */
internal val LiveStreamUiState.StreamLess.hintEnabled get() = claps
internal val LiveStreamUiState.StreamLess.readOnly get() = shouldShowUserInitials

/** The hosts a screen is shown in, and what a screen hears of them. */
interface ScreenHost {
    interface Listener {
        fun onAttached(host: ScreenHost)
        fun onDetached(host: ScreenHost)
        fun onHidden()
        fun onDismissed()
        fun onShown()
    }
}

/** The composition local that formats the screen's labels: the localizer. */
object LocalFormatters {
    fun valueFormatter() = LocalLocalizer
}

/** A list state remembered at its first item. */
object ProgressTrackers {
    /**
     * composer.cache with invalid false builds the LazyListState once at this point in the
     * composition and returns the stored one on every recomposition; a new LazyListState starts at
     * item 0, offset 0.
     */
    fun remember(composer: Composer): LazyListState = composer.cache(false) { LazyListState() }
}

/** material's Scaffold under the stream-less screen's name. */
object PageScaffold {
    /**
     * Arguments are forwarded unchanged and in order to ScaffoldComposables.SurfaceView, with the
     * five colours already packed Longs.
     */
    fun layout(modifier: Modifier?, scaffoldState: PageScaffoldState?, topBar: Any?, bottomBar: Any?, snackbarHost: Any?,
            floatingActionButton: Any?, floatingActionButtonPosition: Int, isFloatingActionButtonDocked: Boolean,
            drawerContent: Any?, drawerGesturesEnabled: Boolean, drawerShape: androidx.compose.ui.graphics.Shape?,
            drawerElevation: Float, drawerBackgroundColor: Long, drawerContentColor: Long, drawerScrimColor: Long,
            backgroundColor: Long, contentColor: Long, content: Any, composer: Composer, changed: Int, changed1: Int, default: Int) =
        ScaffoldComposables.SurfaceView(modifier, scaffoldState, topBar, bottomBar, snackbarHost, floatingActionButton,
            floatingActionButtonPosition, isFloatingActionButtonDocked, drawerContent, drawerGesturesEnabled, drawerShape,
            drawerElevation, drawerBackgroundColor, drawerContentColor, drawerScrimColor, backgroundColor, contentColor,
            content, composer, changed, changed1, default)
}

/** animation's vertical slides: in from, and out to, the offset its mapping gives of the panel's height. */
object SlideTransitions {
    /**
     * The mapping gets the panel's full height in pixels; for a 300 px panel, { it / 2 } starts
     * the slide 150 px below its place.
     */
    fun slideIn(offset: (Int) -> Int): EnterTransition = slideInVertically(initialOffsetY = offset)
    /**
     * slideOutVertically takes an (Int) -> Int, so the Number-typed mapping is wrapped, each Int
     * height passing to it unchanged as a Number.
     */
    fun slideOut(offset: kotlin.jvm.functions.Function1<Number, Int>): ExitTransition = slideOutVertically(targetOffsetY = { offset.invoke(it) })
}

/** animation's AnimatedVisibility of a flag. */
object AnimatedReveal {
    private val visibility = LoweredComposable("androidx.compose.animation.AnimatedVisibilityKt", "AnimatedVisibility", Boolean::class.javaPrimitiveType)

    fun show(visible: Boolean, modifier: Modifier?, enter: EnterTransition?, exit: ExitTransition?, label: String?, content: Any,
            composer: Composer, changed: Int, default: Int) {
        // All nine arguments go on in order, the composer and its masks last.
        visibility(visible, modifier, enter, exit, label, content, composer, changed, default)
    }
}

/** The stream-less page's body: app/LiveStreamParts.kt's LiveStreamSessionBody. */
object StreamLessBody {
    private val body = LoweredComposable("app.LiveStreamPartsKt", "LiveStreamSessionBody")

    @Suppress("UNUSED_PARAMETER")
    fun render(
        loading: Boolean, modifier: Modifier, poll: PollUiState?, qna: QnaUiState?, header: Any?, claps: Boolean,
        input: MessageInput, questions: ProgressTracker, onSubmitQuestion: (String, Boolean) -> Unit,
        onAnswerTextChange: (String) -> Unit, onSubmitAnswer: (String) -> Unit, onOpenUri: (android.net.Uri) -> Unit,
        onOpenUrl: (String) -> Unit, onOpenDocument: (String) -> Unit, onSubmitSelection: () -> Unit,
        tabs: List<LiveSessionTab>, interactive: Boolean, showInitials: Boolean, composer: Composer, changed: Int, changed1: Int,
        default: Int
    ) {
        // The body receives loading, modifier, poll, qna, input, questions, the question and
        // answer callbacks, onSubmitSelection, tabs and showInitials in that order, then the
        // composer and two zero masks.
        body(loading, modifier, poll, qna, input, questions, onSubmitQuestion, onAnswerTextChange, onSubmitAnswer,
            onSubmitSelection, tabs, showInitials, composer, 0, 0)
    }
}

/** The clap box of the stream-less page, lifted above the word cloud's answer bar or the poll's answer button. */
object StreamContent {
    private val box = LoweredComposable("o.ClapsKt", "ClappingBox")

    @Suppress("UNUSED_PARAMETER")
    fun render(modifier: Modifier?, input: MessageInput, liveStreamId: String, enabled: Boolean, composer: Composer, changed: Int, default: Int) {
        // A new ClapsOffsetState is built on each call from the input's word cloud answer bar and
        // poll answer button flags; changed goes as 0 while default is passed on.
        box(modifier, ClapsOffsetState(input.showWordCloudAnswerBar, input.showPollAnswerButton), liveStreamId, enabled, composer, 0, default)
    }
}
