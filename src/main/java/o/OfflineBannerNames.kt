/*
 * Groups the calls made by the offline banner's composable into small forwarding objects. Most of
 * them pass their arguments straight on to ComposeSupport, Transitions, OffsetConverter and
 * similar helpers, and add no logic of their own. Together they cover reading the connectivity
 * monitor's flow as state, a rotating icon driven by an infinitely repeating tween, a clickable
 * Row with padding, and derived state.
 */
package o

import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.RepeatMode
import androidx.compose.ui.Modifier
import app.NetworkStateMonitor
import kotlinx.coroutines.flow.Flow

// The names that the offline banner's lowered row (LoggingSqliteStatement.offlineBanner) calls Compose and the app by;
// Colors are held as their packed values, Dps as floats.

typealias Spacing = Arrangements
/**
 * Each alias gives an existing type a second name; none adds a type or behaviour.
 */
typealias Backgrounds = BackgroundModifier
typealias Shapes = BasicShapes
typealias ScreenDensity = androidx.compose.ui.unit.Density
typealias ViewConfig = androidx.compose.ui.platform.ViewConfiguration
typealias TranslationLocals = AppLocals
typealias TextWeight = FontWeights
typealias TextSizes = TextUnits
typealias IconComponents = IconRenderer

/** The connectivity monitor whose state the banner shows, and the bottom bar's events that its click sends. */
object OfflineServices {
    /**
     * Returns the same lazily created monitor that OfflineSession.getEventChannel holds, on every
     * call.
     */
    fun connectivity(): NetworkStateMonitor = OfflineSession.getEventChannel()

    /**
     * The emitter comes from AppComponents.offlineEvents, through LogEvents.
     */
    fun flagEvents(): DevLogger = LogEvents.emitter()
}

/** The runtime's collectAsState of a flow, and the spinning icon's animation, painter and rotation. */
object UiFunctions {
    /**
     * Created once, when UiFunctions is first initialized, from a class name, a function name and
     * the Flow parameter type.
     */
    private val collect = LoweredComposable("androidx.compose.runtime.SnapshotStateKt", "collectAsState", Flow::class.java)

    /**
     * T is erased, so only the State part of this cast is checked at run time.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> collectAsState(flow: Flow<T>, initial: T, context: kotlin.coroutines.CoroutineContext?, composer: Composer,
            changed: Int, default: Int) = collect(flow, initial, context, composer, changed, default) as androidx.compose.runtime.State<T>

    /**
     * default is a bit mask handed on unchanged until it reaches the tween extension, where bit 2
     * drops the delay; for example, tween(600, 100, easing, 2) gives a 600 ms tween with no delay.
     */
    fun tween(durationMillis: Int, delayMillis: Int, easing: Easing, default: Int) =
        ComposeSupport.tween(durationMillis, delayMillis, easing, default)

    /**
     * Bit 2 or a null repeatMode gives Restart, and bit 4 drops the start offset. For example,
     * default 6 with Reverse and an offset of 200 gives Restart from offset 0.
     */
    fun infiniteRepeatable(animation: DurationBasedAnimationSpec<Float>, repeatMode: RepeatMode?, initialStartOffset: Long,
            default: Int): InfiniteRepeatableSpec<Float> = ComposeSupport.repeatForever(animation, repeatMode, initialStartOffset, default)

    fun painterResource(id: Int, composer: Composer) = ComposeSupport.painter(id, composer)

    /**
     * Ends in Compose's Modifier.rotate, which turns the drawn content by degrees about its
     * centre.
     */
    fun rotate(modifier: Modifier, degrees: Float) = ComposeSupport.rotate(modifier, degrees)
}

object DerivedStates {
    /**
     * Forwards to derivedStateOf, whose value is recomputed only when the states read inside
     * calculation change.
     */
    fun <T> derivedOf(calculation: () -> T) = deriveState(calculation)
}

/** foundation's clickable; defaulted arguments as its $default form takes them. */
object Clickables {
    /**
     * All six arguments, including the default mask, are passed on unchanged.
     */
    fun clickable(modifier: Modifier, enabled: Boolean, onClickLabel: String?, role: androidx.compose.ui.semantics.Role?,
            onClick: () -> Unit, default: Int) =
        `AnimatedVisibilityKt$AnimatedVisibility$2`.read(modifier, enabled, onClickLabel, role, onClick, default)
}

/** foundation-layout's Row measure policy. */
object RowLayouts {
    fun rowMeasurePolicy(horizontal: androidx.compose.foundation.layout.Arrangement.Horizontal,
            vertical: androidx.compose.ui.Alignment.Vertical, composer: Composer, changed: Int) =
        RowLayout.policy(horizontal, vertical, composer, changed)
}

/** foundation-layout's padding of four sides. */
object Paddings {
    /**
     * The mask sent is always 0, and OffsetConverter ignores it anyway, so padding(m, 16f, 8f,
     * 16f, 8f) pads 16 dp at start and end and 8 dp at top and bottom.
     */
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float) =
        OffsetConverter.padding(modifier, start, top, end, bottom, 0)
}

/** animation-core's rememberInfiniteTransition and its animateFloat from 0 to a target. */
object InfiniteAnimations {
    /**
     * Both calls go through Transitions to getRadius, where the float always starts at 0f.
     */
    fun rememberTransition(composer: Composer) = Transitions.remember(composer)

    fun animateTo(transition: androidx.compose.animation.core.InfiniteTransition, targetValue: Float,
            spec: InfiniteRepeatableSpec<Float>, composer: Composer) = Transitions.animateFloat(transition, targetValue, spec, composer)
}
