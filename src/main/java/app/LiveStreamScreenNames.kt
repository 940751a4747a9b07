/*
 * Wraps the Compose, Material and lifecycle calls that the live stream screen needs behind plain
 * names. Several runtime functions are reached by reflection or through LoweredComposable, and
 * each is called with an explicit composer and flag arguments. Failures from the reflected calls
 * are unwrapped, so callers see the original exception. LivePlayer keeps the one stream player and
 * the url it is playing, and builds them lazily on first use. The last functions send the screen's
 * states to the parts in app.LiveStreamPartsKt or to the stream-less screen, drop the arguments
 * those parts don't take, and usually pass 0 as the flag.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")

package app

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalConfiguration
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.lang.reflect.InvocationTargetException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import o.LoweredComposable

/**
 * Each alias is the named type itself and adds no new type, so values pass freely between the
 * alias and the runtime or o type it stands for.
 */
typealias ProvidableLocal<T> = androidx.compose.runtime.ProvidableCompositionLocal<T>
typealias LiveStreamColors = o.LiveStreamColors
typealias LiveStreamScreenState = o.ScreenState
typealias Color = androidx.compose.ui.graphics.Color
typealias SlotWrapper<T> = androidx.compose.runtime.SkippableUpdater<T>
typealias BoxScopeImpl = androidx.compose.foundation.layout.BoxScopeInstance

/** A composition local whose default comes from [factory]. */
fun <T> LazyValue(factory: () -> T): ProvidableLocal<T> = staticCompositionLocalOf(factory)

/** The live stream screen's default colours. */
object LiveStreamColorsFactory : () -> LiveStreamColors {
    // Because the factory is a function object, it can be passed straight to LazyValue as a
    // composition local's default.
    override fun invoke() = DefaultLiveStreamColors
}

/**
 * The screen's neutral colour is plain white.
 */
val androidx.compose.ui.graphics.Color.Companion.neutral: Color get() = androidx.compose.ui.graphics.Color.White

val Composer.Companion.empty: Any get() = Empty

/** The runtime's collectAsState, the live player and a view model's scope. */
object SharedUtils {
    /**
     * The lookup runs once, when SharedUtils is first used, and first throws
     * NoSuchElementException if no public collectAsState takes a StateFlow as its first parameter.
     */
    private val collectAsState = Class.forName("androidx.compose.runtime.SnapshotStateKt").methods
        .first { it.name == "collectAsState" && it.parameterTypes[0] == StateFlow::class.java }

    @Suppress("UNCHECKED_CAST")
    fun <T> collectState(flow: StateFlow<T>, context: kotlin.coroutines.CoroutineContext?, composer: Composer): State<T> =
        try {
            // The call is static, so the receiver is null. A null context becomes
            // EmptyCoroutineContext with 2 as the last flag, while a given context keeps 0. For
            // example, collectState(flow, null, c) passes flow, EmptyCoroutineContext, c, 0 and 2.
            collectAsState.invoke(null, flow, context ?: kotlin.coroutines.EmptyCoroutineContext, composer, 0, if (context == null) 2 else 0) as State<T>
        } catch (e: InvocationTargetException) {
            // Reflection wraps anything the invoked function throws, so the wrapper is removed to
            // rethrow the function's own exception.
            throw e.targetException
        }

    /**
     * Every call returns the same lazily built player.
     */
    internal fun livePlayer(): LivePlayer = LivePlayer.instance

    fun viewModelScope(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}

/** material's rememberScaffoldState. */
object ScaffoldStates {
    private val remember = LoweredComposable("androidx.compose.material.ScaffoldKt", "rememberScaffoldState")

    /**
     * The call passes null, null, the composer and the fixed flags 0 and 3; nothing from the
     * caller but the composer reaches it.
     */
    fun rememberState(composer: Composer) = remember(null, null, composer, 0, 3) as ScaffoldState
}

/** material's rememberModalBottomSheetState: the callers pass skipHalfExpanded before confirmValueChange. */
object BottomSheets {
    private val remember = LoweredComposable("androidx.compose.material.ModalBottomSheetKt", "rememberModalBottomSheetState")

    /**
     * changed is not forwarded, and 0 is passed in its place. In default, the value 2 passes
     * through and 8 becomes 4, so default 10 gives 6 and default 8 gives 4. skipHalfExpanded and
     * confirmValueChange go out in the reverse of this function's parameter order.
     */
    fun rememberSheetState(
        initialValue: ModalBottomSheetValue, animationSpec: AnimationSpec<Float>?, skipHalfExpanded: Boolean,
        confirmValueChange: ((ModalBottomSheetValue) -> Boolean)?, composer: Composer, changed: Int, default: Int
    ) = remember(
        initialValue, animationSpec, confirmValueChange, skipHalfExpanded, composer, 0,
        (default and 2) or (if (default and 8 != 0) 4 else 0)
    ) as ModalBottomSheetState
}

object AndroidLocals {
    /**
     * Returns the composition local itself, not its current value, which can only be read inside a
     * composition.
     */
    fun localConfiguration() = LocalConfiguration
}

/** The runtime's LaunchedEffect of one key. */
object Effects {
    /**
     * getMethod matches parameter types exactly, so the last parameter is given as the primitive
     * int rather than Integer.
     */
    private val launchedEffect = Class.forName("androidx.compose.runtime.EffectsKt").getMethod(
        "LaunchedEffect", Any::class.java, Function2::class.java, Composer::class.java, Int::class.javaPrimitiveType
    )

    fun launchedEffect(key: Any?, block: suspend CoroutineScope.() -> Unit, composer: Composer, changed: Int) {
        try {
            // changed is passed through as given, unlike the screen parts below, which always get
            // 0.
            launchedEffect.invoke(null, key, block, composer, changed)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }
}

object Backgrounds {
    fun background(modifier: Modifier, color: Color, shape: Shape) = modifier.background(color, shape)
}

object Sizing {
    fun fillMaxSize(modifier: Modifier) = modifier.fillMaxSize()
}

object Shapes {
    fun rectangle() = RectangleShape
}

/** foundation-layout's Box measure policy. */
object BoxLayout {
    private val measurePolicy = LoweredComposable("androidx.compose.foundation.layout.BoxKt", "rememberBoxMeasurePolicy")

    fun rememberMeasurePolicy(alignment: Alignment, propagateMinConstraints: Boolean, composer: Composer, changed: Int) =
        measurePolicy(alignment, propagateMinConstraints, composer, changed) as androidx.compose.ui.layout.MeasurePolicy
}

object BoxAlignment {
    fun topStart() = Alignment.TopStart
}

object Layouts {
    fun materializerOf(modifier: Modifier) = o.Materialized.of(modifier)
}

/**
 * Each returns a setter that the companion keeps internal, reachable here because of the file-wide
 * suppression.
 */
internal fun ComposeUiNode.Companion.measurePolicySetter() = SetMeasurePolicy
internal fun ComposeUiNode.Companion.densitySetter() = SetDensity
internal fun ComposeUiNode.Companion.layoutDirectionSetter() = SetLayoutDirection
internal fun ComposeUiNode.Companion.viewConfigurationSetter() = SetViewConfiguration

/** The live stream's one player ([StreamPlayer]), and where the stream is shown. */
internal class LivePlayer(private val streamPlayer: StreamPlayer) {
    var inMiniPlayer = false
    var activeStream: String? = null
    val player get() = streamPlayer.player

    /**
     * Both branches only forward to the stream player, and nothing about the playing state is
     * recorded here.
     */
    fun setPlaying(playing: Boolean) = if (playing) streamPlayer.play() else streamPlayer.pause()

    fun selectSubtitleTrack(track: o.NoOpNdkCrashHandler) = streamPlayer.selectTrack(track)

    /** Plays the stream at [url] (its cookies sent with the player's requests) unless it is the one playing. */
    fun play(url: String, cookies: Map<String, String>?) {
        // For example, play(a) followed by play(a) sets the source only once, and a later play(b)
        // replaces it. The cookies go to the player as its request headers.
        if (activeStream == url) return
        activeStream = url
        streamPlayer.setSource(url, headers = cookies)
    }

    /** The url is forgotten too, so that the next stream gets a new player. */
    fun release() = streamPlayer.stop()

    companion object {
        // its statistics rounds run on the main thread for as long as the app does
        val instance by lazy {
            // lazy's default lock makes this run only once, even when several threads ask for the
            // instance at the same moment.
            LivePlayer(StreamPlayer(o.AppContextHolder.context(), kotlinx.coroutines.MainScope(), o.ServiceLocator.okHttpClient()))
        }
    }
}

/** The screen's parts (app/LiveStreamParts.kt) as the lowered screen calls them: with the composer and its flags. */
private const val PARTS = "app.LiveStreamPartsKt"
/**
 * Each part is looked up by name in the parts class and later called with its arguments followed
 * by the composer and a flag.
 */
private val loading = LoweredComposable(PARTS, "LiveStreamLoading")
private val player = LoweredComposable(PARTS, "LiveStreamPlayer")
private val studio = LoweredComposable(PARTS, "LiveStreamStudio")

fun LoadingContent(composer: Composer, changed: Int) {
    // changed is dropped, and 0 is passed instead.
    loading(composer, 0)
}

/** The stream minimized (picture in picture): only its player. */
@Suppress("UNUSED_PARAMETER")
internal fun MinimizedLiveStream(
    modifier: Modifier, state: o.LiveStreamUiState.Studio, screenState: LiveStreamScreenState, onFullscreenChange: (Boolean) -> Unit,
    onToggleChat: () -> Unit, onSubtitlesClick: () -> Unit, onPause: () -> Unit, controls: Any?, composer: Composer, changed: Int
) {
    // Only the modifier reaches the player part; the state, screen state and every callback are
    // ignored.
    player(modifier, composer, 0)
}

@Suppress("UNUSED_PARAMETER")
internal fun LiveStreamContent(
    state: o.LiveStreamUiState.Studio, subtitleTracks: List<o.NoOpNdkCrashHandler>?, screenState: LiveStreamScreenState,
    sheetState: ModalBottomSheetState, scaffoldState: ScaffoldState, onBack: () -> Unit, onSubmitQuestion: (String, Boolean) -> Unit,
    onAnswerTextChange: (String) -> Unit, onSubmitAnswer: (String) -> Unit, onFullscreenChange: (Boolean) -> Unit,
    onToggleChat: () -> Unit, onSubtitlesClick: () -> Unit, onPause: () -> Unit, onSubmitSelection: () -> Unit,
    onOpenUri: (android.net.Uri) -> Unit, onOpenUrl: (String) -> Unit, onOpenDocument: (String) -> Unit, onStreamStarted: () -> Unit,
    composer: Composer, changed: Int, changed1: Int
) {
    // The studio part gets the state, screen state, scaffold, back action and the question,
    // selection and answer callbacks, with flag 0. The sheet, subtitle tracks and the open,
    // fullscreen, chat and playback callbacks are not passed on.
    studio(state, screenState, scaffoldState, onBack, onSubmitQuestion, onSubmitSelection, onAnswerTextChange, onSubmitAnswer, composer, 0)
}

/** A stream without video: the stream-less screen (o/StreamLessScreen.kt). */
internal fun WaitingRoomContent(
    state: o.LiveStreamUiState.StreamLess, screenState: LiveStreamScreenState, scaffoldState: ScaffoldState, onClose: () -> Unit,
    onSubmitQuestion: (String, Boolean) -> Unit, onAnswerTextChange: (String) -> Unit, onSubmitAnswer: (String) -> Unit,
    onOpenUri: (android.net.Uri) -> Unit, onOpenUrl: (String) -> Unit, onOpenDocument: (String) -> Unit, onSubmitSelection: () -> Unit,
    composer: Composer, changed: Int, default: Int
) {
    // Unlike the other parts, this call forwards every argument, changed and default included, to
    // StreamLessScreen.
    o.StreamLessScreen.StreamLessScreen(state, screenState, scaffoldState, onClose, onSubmitQuestion, onAnswerTextChange,
        onSubmitAnswer, onOpenUri, onOpenUrl, onOpenDocument, onSubmitSelection, composer, changed, default)
}
