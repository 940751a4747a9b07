/*
 * Gives the offline home's content fixed entry points into Compose, coil and app code. Aliases
 * rename types, and small objects either return a framework constant or forward one call.
 * Forwarders keep every argument, including the trailing composer, changed and default values, in
 * the order their targets take them, and they return the target's result. Only the image loader is
 * held as state. The suppressions let the file reach internal declarations and expose their types
 * in public signatures.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")

package shared

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ButtonColors
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import coil.ImageLoader
import o.LoweredComposable

// The names that the offline home's lowered content calls Compose, coil and the app by; Colors, Dps and TextUnits are
// held as their packed values.

typealias ContentScope = PaddingValues
/**
 * Each alias is only a second name, so values move between it and its target type with no
 * conversion.
 */
typealias OfflineEvent = o.OfflineHomeState
typealias OfflineListSource = android.view.View
typealias Backgrounds = o.BackgroundModifier
typealias ButtonColorDefaults = o.ButtonStyles
typealias DimensionProvider = o.TextUnits
typealias IconDrawer = o.IconRenderer
typealias ThemeProvider = o.LayoutMaterializer

/** material's Button. */
object Buttons {
    /**
     * Forwards all thirteen arguments to o.ButtonView.show in the same order; elevation is untyped
     * here.
     */
    fun button(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean,
        interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource?, elevation: Any?,
        shape: androidx.compose.ui.graphics.Shape?, border: androidx.compose.foundation.BorderStroke?, colors: ButtonColors?,
        contentPadding: PaddingValues?, content: Function3<*, *, *, *>, composer: Composer, changed: Int, default: Int
    ) = o.ButtonView.show(onClick, modifier, enabled, interactionSource, elevation, shape, border, colors, contentPadding, content,
        composer, changed, default)
}

/** compose-ui's painterResource and the runtime's composableLambda. */
object ComposeResources {
    fun painterResource(id: Int, composer: Composer) = o.PainterResources.painterResource(id, composer)

    fun composableLambda(composer: Composer, key: Int, block: Any) = o.ComposableLambdas.create(composer, key, block)
}

object ContentScales {
    /**
     * ContentScale.Fit scales content uniformly so that it fits inside its bounds and keeps its
     * aspect ratio.
     */
    fun fit() = ContentScale.Fit
}

object DerivedStates {
    /**
     * The returned State recalculates only when a state read inside calculation changes.
     */
    fun <T> derivedStateOf(calculation: () -> T) = androidx.compose.runtime.derivedStateOf(calculation)
}

/** The app's image loader (coil's singleton loader, as its composables use it). */
object ImageLoaders {
    /**
     * Built on first use from common.AppEnvironment's application context, and then the same
     * loader is returned on every call.
     */
    private val loader by lazy { ImageLoader(common.AppEnvironment.instance.applicationContext) }

    fun imageLoader() = loader
}

/** coil's rememberAsyncImagePainter of a request; the filter quality is held as its int value. */
object PainterFactory {
    /**
     * Held once per object; each rememberPainter call invokes it with its nine arguments in order.
     */
    private val painter = LoweredComposable("coil.compose.AsyncImagePainterKt", "rememberAsyncImagePainter-5jETZwI")

    /**
     * The result is cast to AsyncImagePainter, so any other return type throws ClassCastException.
     */
    fun rememberPainter(
        model: Any?, imageLoader: ImageLoader, transform: Any?, onState: Any?, contentScale: ContentScale?, filterQuality: Int,
        composer: Composer, changed: Int, default: Int
    ) = painter(model, imageLoader, transform, onState, contentScale, filterQuality, composer, changed, default) as coil.compose.AsyncImagePainter
}

/** foundation's Image of a painter. */
object Images {
    /**
     * All ten arguments go to o.`CrossfadeKt$Crossfade$3$1`.IconCompatParcelizer unchanged.
     */
    fun image(
        painter: Painter, contentDescription: String?, modifier: Modifier?, alignment: Alignment?, contentScale: ContentScale?,
        alpha: Float, colorFilter: ColorFilter?, composer: Composer, changed: Int, default: Int
    ) = o.`CrossfadeKt$Crossfade$3$1`.IconCompatParcelizer(painter, contentDescription, modifier, alignment, contentScale,
        alpha, colorFilter, composer, changed, default)
}

/** foundation's LazyColumn. */
object LazyLists {
    /**
     * content runs in the LazyListScope to add items; all twelve arguments go to
     * o.ListComposables.SurfaceLeftHandCornerView as given.
     */
    fun lazyColumn(
        modifier: Modifier?, state: androidx.compose.foundation.lazy.LazyListState?, contentPadding: PaddingValues?,
        reverseLayout: Boolean, verticalArrangement: androidx.compose.foundation.layout.Arrangement.Vertical?,
        horizontalAlignment: Alignment.Horizontal?, flingBehavior: androidx.compose.foundation.gestures.FlingBehavior?,
        userScrollEnabled: Boolean, content: (LazyListScope) -> Unit, composer: Composer, changed: Int, default: Int
    ) = o.ListComposables.SurfaceLeftHandCornerView(modifier, state, contentPadding, reverseLayout, verticalArrangement,
        horizontalAlignment, flingBehavior, userScrollEnabled, content, composer, changed, default)
}

/** ComposeUiNode's constructor and property setters, as the lowered code emits a layout node. */
object FabPlacementHolder {
    /**
     * Each function returns a shared value from ComposeUiNode's companion without calling it: the
     * constructor function and four setter functions.
     */
    fun nodeFactory() = ComposeUiNode.Constructor
    fun setMeasurePolicy() = ComposeUiNode.SetMeasurePolicy
    fun setDensity() = ComposeUiNode.SetDensity
    fun setLayoutDirection() = ComposeUiNode.SetLayoutDirection
    fun setViewConfiguration() = ComposeUiNode.SetViewConfiguration
}

object RecompositionRunner {
    /**
     * FontWeight.Medium is weight 500.
     */
    fun medium() = FontWeight.Medium
}

/** foundation-layout's size modifiers, of Dp values held as floats. */
object SizeConverter {
    fun fillMaxWidth(modifier: Modifier) = modifier.fillMaxWidth()

    /**
     * Floats become Dp: heightIn(m, 48f, 96f) keeps the height between 48.dp and 96.dp.
     */
    fun heightIn(modifier: Modifier, min: Float, max: Float) = modifier.heightIn(Dp(min), Dp(max))

    /**
     * Sets width and height alike: size(m, 24f) makes a 24.dp square.
     */
    fun size(modifier: Modifier, size: Float) = modifier.size(Dp(size))
}

/** compose-ui's Android composition locals. */
object ViewRegistry {
    /**
     * These return the CompositionLocal objects themselves, and their values are read with current
     * inside a composition.
     */
    fun localContext() = androidx.compose.ui.platform.LocalContext

    fun localConfiguration() = androidx.compose.ui.platform.LocalConfiguration
}
