/*
 * Adapts the offline home screen's calls to Compose. It gives a back handler built by hand on the
 * activity's OnBackPressedDispatcher, dp padding from raw floats, and the infinite transition
 * behind the retry icon. The back callback is registered inside an effect and removed when that
 * effect is disposed, so back presses reach onBack only while the composable is composed. The
 * theme and scaffold calls pass their arguments on unchanged, except that the scaffold's
 * background Color is sent as its packed value.
 */
package o

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Colors
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext

// The names that the offline home's lowered scaffold and retry button call Compose and the app by; Colors are held as
// their packed values, Dps as their floats.

typealias UserAction = Localizer
/**
 * These are aliases only; RefreshState, like RowsSource, names OfflineHomeState, and DurationSpec
 * fixes the element type to Float.
 */
typealias ComposeLambdas = ComposableLambdas
typealias RefreshState = OfflineHomeState
typealias DurationSpec = androidx.compose.animation.core.DurationBasedAnimationSpec<Float>

/** material's MaterialTheme. */
fun AppTheme(colors: Colors?, typography: Typography?, shapes: Shapes?, content: Any, composer: Composer, changed: Int, default: Int) =
    `ScrollableKt$ModifierLocalScrollableContainer$1`.write(colors, typography, shapes, content, composer, changed, default)

/** activity-compose's BackHandler: while composed, back runs onBack on the activity's dispatcher; a defaulted enabled (bit 1) is true. */
fun CallbackEffect(enabled: Boolean, onBack: () -> Unit, composer: Composer, changed: Int, default: Int) {
    // Assumes the composition's context is a ComponentActivity; any other Context makes this cast
    // throw ClassCastException.
    val dispatcher = (composer.consume(LocalContext) as ComponentActivity).onBackPressedDispatcher
    // The lambda creates and registers one callback and returns an object whose dispose removes
    // that same callback, so each registration is undone by its own result.
    `PaddingKt$padding$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer(dispatcher, {
        // Bit 1 of default forces true, so default 1 with enabled false still gives an enabled
        // callback. The state is set once here, and nothing in this code updates it later.
        val callback = object : OnBackPressedCallback(default and 1 != 0 || enabled) {
            override fun handleOnBackPressed() = onBack()
        }
        // The dispatcher tries the most recently added callback first, so this one handles back
        // before callbacks that were added earlier.
        dispatcher.addCallback(callback)
        object : androidx.compose.runtime.DisposableEffectResult {
            // Removing the callback on dispose stops a composable that has left the screen from
            // still taking back presses.
            override fun dispose() = callback.remove()
        }
    }, composer, 0)
}

/** material's Scaffold; its background comes as a Color. */
fun Scaffold(
    modifier: Modifier?, scaffoldState: ScaffoldState?, topBar: Any?, bottomBar: Any?, snackbarHost: Any?,
    floatingActionButton: Any?, floatingActionButtonPosition: Int, isFloatingActionButtonDocked: Boolean,
    drawerContent: Any?, drawerGesturesEnabled: Boolean, drawerShape: Shape?, drawerElevation: Float,
    drawerBackgroundColor: Long, drawerContentColor: Long, drawerScrimColor: Long, backgroundColor: Color,
    contentColor: Long, content: Any, composer: Composer, changed: Int, changed1: Int, default: Int
) = `ScrollingLogic$onDragStopped$1`.AudioAttributesCompatParcelizer(
    modifier, scaffoldState, topBar, bottomBar, snackbarHost, floatingActionButton, floatingActionButtonPosition,
    isFloatingActionButtonDocked, drawerContent, drawerGesturesEnabled, drawerShape, drawerElevation, drawerBackgroundColor,
    drawerContentColor, drawerScrimColor, backgroundColor.value.toLong(), contentColor, content, composer, changed, changed1, default
)

/** foundation-layout's padding; a defaulted side is 0 dp, as the callers pass it. */
object OffsetConverter {
    // default is ignored and every side is used as given. For example, (m, 8f, 0f, 8f, 0f, 3)
    // still pads 8 dp at start and end and none at top and bottom.
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, default: Int) =
        modifier.padding(Dp(start), Dp(top), Dp(end), Dp(bottom))

    // Does the same as padding; default is passed along and ignored there as well.
    fun paddingWithDefaults(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, default: Int) =
        padding(modifier, start, top, end, bottom, default)

    // Pads all four sides equally. The two-argument padding overload below only calls this
    // function.
    fun paddingAll(modifier: Modifier, all: Float) = modifier.padding(Dp(all))

    fun padding(modifier: Modifier, all: Float) = paddingAll(modifier, all)
}

/** animation-core's rememberInfiniteTransition and its animateFloat from 0 to a target. */
object Transitions {
    /**
     * Both functions forward to getRadius, so the label strings and the 0f start are set there.
     */
    fun remember(composer: Composer) = getRadius.RemoteActionCompatParcelizer(composer)

    fun animateFloat(
        transition: androidx.compose.animation.core.InfiniteTransition, targetValue: Float,
        spec: androidx.compose.animation.core.InfiniteRepeatableSpec<Float>, composer: Composer
    ) = getRadius.AudioAttributesCompatParcelizer(transition, targetValue, spec, composer)
}

/** InfiniteTransition's stability flags ($stable). */
object InfiniteTransition {
    /**
     * Read when the object is first initialized, from the public static $stable field; the
     * backslash stops Kotlin from treating the dollar sign as a template. getField finds only
     * public fields, so if the field is missing a NoSuchFieldException is thrown at that point.
     */
    @JvmField
    val stableFlags = androidx.compose.animation.core.InfiniteTransition::class.java.getField("\$stable").getInt(null)
}
