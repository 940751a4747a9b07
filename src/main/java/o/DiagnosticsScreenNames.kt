/*
 * Gives the diagnostics screen static entry points into Compose that Java can call. Typealiases
 * and small extension accessors return library types and constants, while objects such as
 * Dividers, ScaffoldComposables and ListComposables pass positional arguments, including the
 * composer and the changed and default masks, to the library's JVM methods, which they find by
 * reflection or through LoweredComposable. The suppressed diagnostics let the file reach Compose
 * members that are not publicly visible. Each reflective lookup runs once, when its object first
 * initializes, so a missing or renamed library method fails at that first use.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package o

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight

// The diagnostics pieces name the activity, its model and the library under these names.
typealias DiagnosticsRenderer = app.DiagnosticsActivity
typealias getStackTrace = app.DiagnosticsActivity
typealias DiagnosticsSectionModel = DiagnosticsSection
typealias DiagnosticsConfig = DiagnosticsViewModel
typealias LayoutModifiers = SizeModifiers
typealias Materializers = LayoutMaterializer
typealias TextComponents = app.TextComposables
typealias LazyViewModel<VM> = androidx.lifecycle.ViewModelLazy<VM>
typealias ViewScope = ScaffoldState
typealias SectionScope = PaddingValues
typealias ObservedState<T> = androidx.compose.runtime.State<T>
typealias DropdownColumnScope = androidx.compose.foundation.layout.ColumnScope

/**
 * Modifier's companion object is itself the empty modifier, so EMPTY adds nothing and whatever is
 * chained onto it starts from an empty chain.
 */
val Modifier.Companion.EMPTY: Modifier get() = Modifier
/**
 * These ignore their receiver and return fixed library constants; the receiver only gives each
 * constant a callable name.
 */
fun Arrangement.top() = Arrangement.Top
fun Alignment.Companion.start() = Alignment.Start
fun FontWeight.Companion.bold() = FontWeight.Bold
/**
 * Returns the bits untouched rather than building a Color, because color parameters in this file,
 * such as Dividers.divider's color, are plain Long values that hold a color's packed bits.
 */
fun androidx.compose.ui.graphics.Color.Companion.fromBits(bits: Long) = bits
fun PaddingModifiers.padding(modifier: Modifier, all: Dp) = modifier.padding(all)
/**
 * start, top and end arrive as floats in dp and are wrapped in Dp, while bottom is already a Dp.
 * For example, 16f, 8f, 16f and Dp(4f) pad by 16, 8, 16 and 4 dp.
 */
fun PaddingModifiers.paddingWithDefaults(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Dp, default: Int) =
    modifier.padding(Dp(start), Dp(top), Dp(end), bottom)

/**
 * These return members of ComposeUiNode's companion: the node factory and the setters that give a
 * new layout node its measure policy, density, layout direction and view configuration.
 */
fun ComposeUiNode.Companion.factory() = Constructor
fun ComposeUiNode.Companion.measurePolicySetter() = SetMeasurePolicy
fun ComposeUiNode.Companion.densitySetter() = SetDensity
fun ComposeUiNode.Companion.layoutDirectionSetter() = SetLayoutDirection
fun ComposeUiNode.Companion.viewConfigurationSetter() = SetViewConfiguration

/** LazyListScope.items of a lowered item content. */
fun LazyListScope.lazyItems(count: Int, key: ((Int) -> Any)?, contentType: (Int) -> Any?, content: Any) =
    items(count, key, contentType, content as @Composable LazyItemScope.(Int) -> Unit)

/** ColumnLayout's measure policy under the name the section card calls. */
fun ColumnLayout.columnMeasurePolicy(vertical: Arrangement.Vertical, horizontal: Alignment.Horizontal, composer: Composer, changed: Int) =
    measurePolicy(vertical, horizontal, composer, changed)

/** material's Divider. */
object Dividers {
    // The hyphenated suffix belongs to the JVM name that Kotlin gives functions with value-class
    // parameters such as Dp and Color, so this string must match the library's method exactly.
    // Each Color then travels as a Long and each Dp as a float.
    private val dividerKt = LoweredComposable("androidx.compose.material.DividerKt", "Divider-oMI9zvI")

    @JvmStatic
    fun divider(modifier: Modifier?, color: Long, thickness: Float, startIndent: Float, composer: Composer, changed: Int, default: Int) {
        dividerKt(modifier, color, thickness, startIndent, composer, changed, default)
    }
}

/** material's Surface. */
object SurfaceComposables {
    private val surface = LoweredComposable("androidx.compose.material.SurfaceKt", "Surface-F-jzlyU")

    @JvmStatic
    fun SurfaceContainer(modifier: Modifier?, shape: androidx.compose.ui.graphics.Shape?, color: Long, contentColor: Long,
            border: androidx.compose.foundation.BorderStroke?, elevation: Float, content: Any, composer: Composer, changed: Int,
            default: Int) {
        surface(modifier, shape, color, contentColor, border, elevation, content, composer, changed, default)
    }
}

/** The runtime's composable lambda and collectAsState. */
object ComposeUtils {
    /**
     * single requires exactly one match. None, or several, throw while the object initializes, so
     * the first use of ComposeUtils fails with ExceptionInInitializerError and later uses fail
     * with NoClassDefFoundError.
     */
    private val collectAsState = Class.forName("androidx.compose.runtime.SnapshotStateKt").methods.single {
        it.name == "collectAsState" && it.parameterTypes[0] == kotlinx.coroutines.flow.StateFlow::class.java
    }

    @JvmStatic
    fun rememberComposableLambda(composer: Composer, key: Int, block: Any) = ComposableLambdas.create(composer, key, block)

    @JvmStatic
    fun <T> updateVisibility(flow: kotlinx.coroutines.flow.StateFlow<T>, context: kotlin.coroutines.CoroutineContext?,
            composer: Composer): androidx.compose.runtime.State<T> {
        // The cast to State is checked, but its T is not. Unlike runEffect, an exception inside
        // collectAsState reaches the caller still wrapped in InvocationTargetException.
        @Suppress("UNCHECKED_CAST")
        return collectAsState.invoke(null, flow, context, composer, 8, 1) as androidx.compose.runtime.State<T>
    }
}

/** material's rememberScaffoldState and Scaffold. */
object ScaffoldComposables {
    private val remember = LoweredComposable("androidx.compose.material.ScaffoldKt", "rememberScaffoldState")
    private val scaffold = LoweredComposable("androidx.compose.material.ScaffoldKt", "Scaffold-27mzLpw")

    /**
     * Both state arguments go in as null, and a result that is not a ScaffoldState throws
     * ClassCastException here.
     */
    @JvmStatic
    fun rememberViewScope(composer: Composer) = remember(null, null, composer, 0, 3) as ScaffoldState

    @JvmStatic
    fun SurfaceView(modifier: Modifier?, scaffoldState: ScaffoldState?, topBar: Any?, bottomBar: Any?, snackbarHost: Any?,
            floatingActionButton: Any?, floatingActionButtonPosition: Int, isFloatingActionButtonDocked: Boolean,
            drawerContent: Any?, drawerGesturesEnabled: Boolean, drawerShape: androidx.compose.ui.graphics.Shape?,
            drawerElevation: Float, drawerBackgroundColor: Long, drawerContentColor: Long, drawerScrimColor: Long,
            backgroundColor: Long, contentColor: Long, content: Any, composer: Composer, changed: Int, changed1: Int,
            default: Int) {
        // All twenty-two arguments go through by position, so any change must keep Scaffold's
        // parameter order.
        scaffold(modifier, scaffoldState, topBar, bottomBar, snackbarHost, floatingActionButton, floatingActionButtonPosition,
            isFloatingActionButtonDocked, drawerContent, drawerGesturesEnabled, drawerShape, drawerElevation,
            drawerBackgroundColor, drawerContentColor, drawerScrimColor, backgroundColor, contentColor, content, composer,
            changed, changed1, default)
    }
}

/** The runtime's LaunchedEffect of one key. */
object EffectHandler {
    /**
     * getMethod needs exactly these parameter types, including the Composer class and a primitive
     * int, so a changed signature makes EffectHandler's initialization fail with
     * NoSuchMethodException as the cause.
     */
    private val launchedEffect = Class.forName("androidx.compose.runtime.EffectsKt").getMethod("LaunchedEffect",
        Any::class.java, Function2::class.java, Composer::class.java, Int::class.javaPrimitiveType)

    @JvmStatic
    fun runEffect(key: Any?, block: Any, composer: Composer, changed: Int) {
        try {
            launchedEffect.invoke(null, key, block, composer, changed)
        } catch (e: java.lang.reflect.InvocationTargetException) {
            // Rethrowing the target exception hands callers the library's own exception type
            // instead of the reflection wrapper.
            throw e.targetException
        }
    }
}

/** foundation's LazyColumn. */
object ListComposables {
    /**
     * Twelve parameters with a primitive boolean at index 7 single out the overload that takes
     * userScrollEnabled, which matches the twelve arguments passed below.
     */
    private val lazyColumn = Class.forName("androidx.compose.foundation.lazy.LazyDslKt").methods.single {
        it.name == "LazyColumn" && it.parameterCount == 12 && it.parameterTypes[7] == Boolean::class.javaPrimitiveType
    }

    @JvmStatic
    fun SurfaceLeftHandCornerView(modifier: Modifier?, state: androidx.compose.foundation.lazy.LazyListState?,
            contentPadding: PaddingValues?, reverseLayout: Boolean, verticalArrangement: Arrangement.Vertical?,
            horizontalAlignment: Alignment.Horizontal?, flingBehavior: androidx.compose.foundation.gestures.FlingBehavior?,
            userScrollEnabled: Boolean, content: (LazyListScope) -> Unit, composer: Composer, changed: Int, default: Int) {
        try {
            lazyColumn.invoke(null, modifier, state, contentPadding, reverseLayout, verticalArrangement, horizontalAlignment,
                flingBehavior, userScrollEnabled, content, composer, changed, default)
        } catch (e: java.lang.reflect.InvocationTargetException) {
            throw e.targetException
        }
    }
}

/** compose-ui's text alignments, as the dropdown row reads them. */
object `SnapshotStateObserver$readObserver$1` {
    /**
     * Each returns a fixed TextAlign, Start or End, and the one-argument overload returns its
     * argument unchanged.
     */
    @JvmStatic
    fun AudioAttributesImplApi21Parcelizer() = androidx.compose.ui.text.style.TextAlign.Start

    @JvmStatic
    fun AudioAttributesCompatParcelizer() = androidx.compose.ui.text.style.TextAlign.End

    @JvmStatic
    fun AudioAttributesCompatParcelizer(align: androidx.compose.ui.text.style.TextAlign) = align
}

/** material's DropdownMenu. */
object `DragGestureDetectorKt$detectDragGestures$5$1` {
    /**
     * offset is a DpOffset passed as its packed Long, and a null properties goes to the library as
     * is.
     */
    private val menu = LoweredComposable("androidx.compose.material.AndroidMenu_androidKt", "DropdownMenu-ILWXrKs")

    @JvmStatic
    fun RemoteActionCompatParcelizer(expanded: Boolean, onDismissRequest: () -> Unit, modifier: Modifier?, offset: Long,
            properties: androidx.compose.ui.window.PopupProperties?, content: Any, composer: Composer, changed: Int, default: Int) {
        menu(expanded, onDismissRequest, modifier, offset, properties, content, composer, changed, default)
    }
}
