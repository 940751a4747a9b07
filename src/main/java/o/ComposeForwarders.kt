/*
 * Exposes Compose, material, accompanist and coil functions under fixed names, with the composer
 * and the changed and default masks passed in by the caller. Most forwarders reach their target
 * through LoweredComposable, which finds a public static method by its full name, suffix included,
 * once, when the holding object is first used, and invokes it with the arguments as given.
 * AndroidView is found by parameter count and DisposableEffect by exact parameter types in the
 * same way. Exceptions thrown by a target come out unwrapped.
 */
package o

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.lifecycle.compose.LocalLifecycleOwner
import java.lang.reflect.InvocationTargetException

/**
 * A library composable under its compiled name: the lowered callers hand it the composer and the changed and default
 * masks themselves, which Kotlin source can't do with a @Composable function.
 */
class LoweredComposable(owner: String, name: String, first: Class<*>? = null) {
    /**
     * Matches by name and, when first is given, by the first parameter's class; single throws
     * unless exactly one method matches, so a name shared by overloads needs first. Class.forName
     * fails the same way if the owner class is absent.
     */
    private val method = Class.forName(owner).methods.single { it.name == name && (first == null || it.parameterTypes[0] == first) }

    operator fun invoke(vararg args: Any?): Any? {
        return try {
            // Static target, so the receiver is null; the spread args must fit the method's
            // parameter count and types, or invoke throws IllegalArgumentException, which is not
            // unwrapped.
            method.invoke(null, *args)
        } catch (e: InvocationTargetException) {
            // Rethrows what the target itself threw rather than the reflection wrapper.
            throw e.targetException
        }
    }
}

/** material's Text of a string. */
object `BoxKt$boxMeasurePolicy$1$measure$1` {
    /**
     * Text-fLXpl1I is matched by name alone, so TextKt must have just one method of that name.
     */
    private val text = LoweredComposable("androidx.compose.material.TextKt", "Text-fLXpl1I")

    @JvmStatic
    fun AudioAttributesCompatParcelizer(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: FontStyle?, fontWeight: FontWeight?,
        fontFamily: FontFamily?, letterSpacing: Long, textDecoration: TextDecoration?, textAlign: TextAlign?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, onTextLayout: ((TextLayoutResult) -> Unit)?,
        style: TextStyle?, composer: Composer, changed: Int, changed1: Int, default: Int
    ) {
        // Every argument goes through in Text's order, including two changed masks and the default
        // mask.
        this.text(text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing, textDecoration,
            textAlign, lineHeight, overflow, softWrap, maxLines, onTextLayout, style, composer, changed, changed1, default)
    }
}

/** material's Icon of a painter. */
object IconKt {
    /**
     * Icon-ww6aTOc is shared by overloads, so the Painter first parameter picks this one; the
     * ImageVector forwarder below picks its own the same way.
     */
    private val icon = LoweredComposable("androidx.compose.material.IconKt", "Icon-ww6aTOc", Painter::class.java)

    @JvmStatic
    fun Icon(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, default: Int) {
        icon(painter, contentDescription, modifier, tint, composer, changed, default)
    }
}

/** compose-ui's painterResource. */
object PainterResources {
    private val painter = LoweredComposable("androidx.compose.ui.res.PainterResources_androidKt", "painterResource")

    /**
     * Passes changed 0 and casts the result to Painter; any other result type would throw
     * ClassCastException.
     */
    @JvmStatic
    fun painterResource(id: Int, composer: Composer) = painter(id, composer, 0) as Painter
}

/** Dp's constructor: the lowered code holds a Dp as its float value. */
object `DrawModifierKt$drawBehind$$inlined$debugInspectorInfo$1` {
    @JvmStatic
    fun IconCompatParcelizer(value: Float) = value
}

/** The empty Modifier. */
object `CoreTextFieldKt$CoreTextField$1` {
    /**
     * The Modifier companion itself, where every modifier chain starts.
     */
    @JvmField
    val `MediaBrowserCompat$ItemReceiver`: Modifier = Modifier
}

/** foundation-layout's padding and PaddingValues, of Dp values held as floats; a defaulted side is 0 dp. */
object `VectorConvertersKt$DpOffsetToVector$1` {
    /**
     * One value on all four sides, e.g. 8f gives 8 dp everywhere.
     */
    @JvmStatic
    fun AudioAttributesCompatParcelizer(modifier: Modifier, all: Float) = modifier.padding(Dp(all))

    @JvmStatic
    fun IconCompatParcelizer(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float) =
        modifier.padding(Dp(start), Dp(top), Dp(end), Dp(bottom))

    /**
     * Passes the four sides on as given and does not read default, so a defaulted side must
     * already arrive as 0f.
     */
    @JvmStatic
    fun read(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, default: Int) =
        IconCompatParcelizer(modifier, start, top, end, bottom)

    /**
     * Same for PaddingValues: default is not read.
     */
    @JvmStatic
    fun write(start: Float, top: Float, end: Float, bottom: Float, default: Int) =
        PaddingValues(Dp(start), Dp(top), Dp(end), Dp(bottom))
}

/** foundation-layout's size modifiers, of Dp values held as floats. */
object `VectorConvertersKt$IntSizeToVector$1` {
    /**
     * fillMaxWidth with its default fraction, so the full available width.
     */
    @JvmStatic
    fun RemoteActionCompatParcelizer(modifier: Modifier) = modifier.fillMaxWidth()

    /**
     * Width and height become one size call; 24f and 24f give a 24 by 24 dp box.
     */
    @JvmStatic
    fun write(modifier: Modifier, width: Float, height: Float) = modifier.size(Dp(width), Dp(height))

    @JvmStatic
    fun AudioAttributesCompatParcelizer(modifier: Modifier, min: Float, max: Float) = modifier.heightIn(Dp(min), Dp(max))

    // the web view top bar's icon size
    fun write(modifier: Modifier, width: Dp) = modifier.width(width)

    fun AudioAttributesCompatParcelizer(modifier: Modifier, height: Dp) = modifier.height(height)
}

/** The composition locals of compose-ui's layout nodes. */
object `SwipeableState$special$$inlined$filter$1$2$1` {
    /**
     * Each getter returns the CompositionLocal object itself, not its current value; reading it is
     * left to the caller inside composition.
     */
    @JvmStatic
    fun RemoteActionCompatParcelizer() = LocalDensity

    @JvmStatic
    fun AudioAttributesImplBaseParcelizer() = LocalLayoutDirection

    @JvmStatic
    fun MediaMetadataCompat() = LocalViewConfiguration
}

/** compose-ui's Android composition locals. */
object `SwipeableKt$swipeable$3$3` {
    /**
     * LocalContext, LocalConfiguration and LocalLifecycleOwner, also returned as the locals
     * themselves.
     */
    @JvmStatic
    fun IconCompatParcelizer() = LocalContext

    @JvmStatic
    fun AudioAttributesCompatParcelizer() = LocalConfiguration

    @JvmStatic
    fun read() = LocalLifecycleOwner
}

/** foundation's Image of a painter. */
object `CrossfadeKt$Crossfade$3$1` {
    /**
     * Image is overloaded too, so the Painter first parameter picks the painter version.
     */
    private val image = LoweredComposable("androidx.compose.foundation.ImageKt", "Image", Painter::class.java)

    @JvmStatic
    fun IconCompatParcelizer(
        painter: Painter, contentDescription: String?, modifier: Modifier?, alignment: Alignment?, contentScale: ContentScale?,
        alpha: Float, colorFilter: ColorFilter?, composer: Composer, changed: Int, default: Int
    ) {
        image(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter, composer, changed, default)
    }
}

/** foundation's clickable; a defaulted enabled (bit 1) is true, a defaulted label or role (bits 2, 3) null. */
object `AnimatedVisibilityKt$AnimatedVisibility$2` {
    /**
     * The infix and binds tighter than !=, so this is (default and 1) != 0 || enabled: with
     * default 1 and enabled false, clickable still gets true. onClickLabel and role pass through
     * as given.
     */
    @JvmStatic
    fun read(modifier: Modifier, enabled: Boolean, onClickLabel: String?, role: Role?, onClick: () -> Unit, default: Int) =
        modifier.clickable(default and 1 != 0 || enabled, onClickLabel, role, onClick)
}

/** TextUnit's constructor: the lowered code holds a TextUnit as its packed value. */
object `PainterModifierKt$paint$$inlined$debugInspectorInfo$1` {
    /**
     * The packed Long comes back unchanged, so a font size's packed form can go straight to Text.
     */
    @JvmStatic
    fun RemoteActionCompatParcelizer(packed: Long) = packed
}

/** material's TopAppBar of a row content. */
object `DragGestureDetectorKt$detectDragGestures$5$1$2` {
    private val topAppBar = LoweredComposable("androidx.compose.material.AppBarKt", "TopAppBar-HsRjFd4")

    @JvmStatic
    fun RemoteActionCompatParcelizer(
        modifier: Modifier?, backgroundColor: Long, contentColor: Long, elevation: Float, contentPadding: PaddingValues?,
        content: Any, composer: Composer, changed: Int, default: Int
    ) {
        // content is typed Any, so whatever the caller built for the row slot goes through
        // unchanged.
        topAppBar(modifier, backgroundColor, contentColor, elevation, contentPadding, content, composer, changed, default)
    }
}

/** material's Icon of an image vector. */
object `ScrollableKt$awaitScrollEvent$1` {
    /**
     * Same name as the Painter Icon; the ImageVector first parameter selects this overload.
     */
    private val icon = LoweredComposable("androidx.compose.material.IconKt", "Icon-ww6aTOc", ImageVector::class.java)

    @JvmStatic
    fun write(imageVector: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, default: Int) {
        icon(imageVector, contentDescription, modifier, tint, composer, changed, default)
    }
}

/** The runtime's composableLambda and material's back arrow, under their lowered names. */
object AudioAttributesImplBaseParcelizer {
    /**
     * Forwards the composer, key and block unchanged to ComposableLambdas.create.
     */
    @JvmStatic
    fun AudioAttributesCompatParcelizer(composer: Composer, key: Int, block: Any) = ComposableLambdas.create(composer, key, block)

    /**
     * ArrowBack from the filled set handed in, read as an extension property on Icons.Filled.
     */
    @JvmStatic
    fun write(icons: Icons.Filled) = icons.ArrowBack

    /** coil's painter of an image url (the web view top bar's action icons). */
    @androidx.compose.runtime.Composable
    fun IconCompatParcelizer(model: Any?) = coil.compose.rememberAsyncImagePainter(model, shared.ImageLoaders.imageLoader())
}

/** material-icons' sets. */
object `BoxKt$boxMeasurePolicy$1$measure$5` {
    @JvmField
    val read = IconSets
}

object IconSets {
    @JvmField
    val AudioAttributesCompatParcelizer = Icons.Filled
}

/** Color's constructor of its packed value. */
object `TextFieldKeyInput$process$2$4` {
    /**
     * toLong reinterprets all 64 bits, so ULong.MAX_VALUE comes back as -1L.
     */
    @JvmStatic
    fun IconCompatParcelizer(value: ULong) = value.toLong()
}

/** The app's top bar (PrireRoTopAppBar) under the name the lowered live-stream screens use. */
object ScreenTopBar {
    /**
     * The top bar class in package o is loaded by name when ScreenTopBar is first used; if it or a
     * single PrireRoTopAppBar-L2FVIj4 method is missing, that first use fails.
     */
    private val topAppBar = LoweredComposable("o.PrireRoTopAppBarKt", "PrireRoTopAppBar-L2FVIj4")

    @JvmStatic
    fun show(
        title: String, titleColor: androidx.compose.ui.graphics.Color?, navigationColor: androidx.compose.ui.graphics.Color?,
        onNavigationClick: (() -> Unit)?, elevation: Float, actions: Any?, composer: Composer, changed: Int, default: Int
    ) {
        topAppBar(title, titleColor, navigationColor, onNavigationClick, elevation, actions, composer, changed, default)
    }
}

/** accompanist's swipe-refresh state, which the side menu's refresh indicator is drawn for. */
typealias MenuItemScope = com.google.accompanist.swiperefresh.SwipeRefreshState

/** accompanist's SwipeRefreshIndicator; Colors are held as their packed values, Dps as their floats. */
object MenuContent {
    private val indicator = LoweredComposable("com.google.accompanist.swiperefresh.SwipeRefreshIndicatorKt", "SwipeRefreshIndicator-_UAkqwU")

    @JvmStatic
    fun render(
        state: MenuItemScope, refreshTriggerDistance: Float, modifier: Modifier?, fade: Boolean, scale: Boolean,
        arrowEnabled: Boolean, backgroundColor: Long, contentColor: Long, shape: androidx.compose.ui.graphics.Shape?,
        refreshingOffset: Float, largeIndication: Boolean, elevation: Float, composer: Composer, changed: Int, changed1: Int,
        default: Int
    ) {
        // The twelve indicator arguments go first, then the composer, two changed masks and the
        // default mask, all in that order and unchanged.
        indicator(
            state, refreshTriggerDistance, modifier, fade, scale, arrowEnabled, backgroundColor, contentColor, shape,
            refreshingOffset, largeIndication, elevation, composer, changed, changed1, default
        )
    }
}

/** compose-ui's AndroidView of a factory and an update block. */
object `FocusChangedModifierKt$onFocusChanged$$inlined$debugInspectorInfo$1` {
    /**
     * Picks the only AndroidView with exactly six parameters, the factory, modifier and update
     * variant plus composer and masks; more or fewer matches fail initialisation.
     */
    private val androidView = Class.forName("androidx.compose.ui.viewinterop.AndroidView_androidKt").methods
        .single { it.name == "AndroidView" && it.parameterCount == 6 }

    @JvmStatic
    fun <T : android.view.View> RemoteActionCompatParcelizer(
        factory: (android.content.Context) -> T, modifier: Modifier?, update: (T) -> Unit, composer: Composer, changed: Int, default: Int
    ) {
        try {
            // Static target with a null receiver; T is erased at run time, so any View the factory
            // builds is accepted.
            androidView.invoke(null, factory, modifier, update, composer, changed, default)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }
}

/** The runtime's DisposableEffect of one key. */
object `PaddingKt$padding$$inlined$debugInspectorInfo$1` {
    /**
     * Found by exact parameter types (Object, Function1, Composer, int), so only the one-key
     * overload matches; a missing signature throws NoSuchMethodException when the object is first
     * used.
     */
    private val disposableEffect = Class.forName("androidx.compose.runtime.EffectsKt").getMethod("DisposableEffect",
        Any::class.java, Function1::class.java, Composer::class.java, Int::class.javaPrimitiveType)

    @JvmStatic
    fun RemoteActionCompatParcelizer(
        key: Any?, effect: (androidx.compose.runtime.DisposableEffectScope) -> androidx.compose.runtime.DisposableEffectResult,
        composer: Composer, changed: Int
    ) {
        try {
            // Key, effect, composer and changed mask in that order; this overload takes no default
            // mask.
            disposableEffect.invoke(null, key, effect, composer, changed)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }
}
