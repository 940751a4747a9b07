/*
 * Reaches several Compose functions through Java reflection, and wraps others in small objects,
 * for the offline dialog's card. Each reflective handle is a Method found by name, and mostly by
 * exact parameter types, when its holder object is first initialized. If a library function is
 * renamed or changes signature, that initialization throws instead of the build failing.
 * Reflective calls go through the private call extension, which unwraps InvocationTargetException.
 * The composer and the changed and default bit masks are passed in explicitly, the way compiled
 * composables take them.
 */
package o

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.font.FontWeight
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

// The names that the offline dialog's lowered card calls Compose by; Colors are held as their packed values, Dps as floats.

typealias SwipeableStateLatestNonEmptyAnchorsFlowClosure = ComposeView
typealias MutableFlag = MutableState<Boolean>

/**
 * Read from Java as a plain static field, because JvmField needs no getter, and it always holds
 * ViewCompositionStrategy.Default.
 */
object CompositionStrategy {
    object Presets {
        @JvmField
        val standard: ViewCompositionStrategy = ViewCompositionStrategy.Default
    }
}

/**
 * Reflection wraps anything the target throws in InvocationTargetException. Rethrowing
 * targetException lets callers see the library's own exception type, such as a
 * CancellationException. Other reflection errors, like IllegalArgumentException for a wrong
 * argument type, pass through as they are.
 */
private fun Method.call(receiver: Any?, vararg args: Any?): Any? = try {
    invoke(receiver, *args)
} catch (e: InvocationTargetException) {
    throw e.targetException
}

/** The runtime's LaunchedEffect of one key. */
object EffectRunner {
    /**
     * getMethod needs the exact compiled parameter list: the key as Object, the block as a
     * two-argument function, the composer, and changed as a primitive int, which is why
     * javaPrimitiveType is used rather than Integer.
     */
    private val launchedEffect = Class.forName("androidx.compose.runtime.EffectsKt").getMethod("LaunchedEffect",
        Any::class.java, Function2::class.java, Composer::class.java, Int::class.javaPrimitiveType)

    fun launch(key: Any?, block: Function2<*, *, *>, composer: Composer, changed: Int) {
        // The receiver is null because the function is a static top-level one. LaunchedEffect
        // restarts the block whenever key changes between compositions.
        launchedEffect.call(null, key, block, composer, changed)
    }
}

/** The app's composition locals of the localizer and the contrast mode. */
object AppLocals {
    /**
     * These return the objects LocalLocalizer and LocalContrastModeHelper themselves; nothing is
     * read from a composition here.
     */
    fun translator() = LocalLocalizer
    fun contrastMode() = LocalContrastModeHelper
}

/**
 * Both objects hand back shared constants, RectangleShape and FontWeight.Bold, so nothing is
 * allocated per call.
 */
object BasicShapes {
    fun rectangle() = RectangleShape
}

object FontWeights {
    fun emphasized() = FontWeight.Bold
}

/** foundation-layout's Row measure policy. */
object RowLayout {
    /**
     * Only a class name and a function name are given here, unlike the getMethod lookups below,
     * which list every parameter type.
     */
    private val rowPolicy = LoweredComposable("androidx.compose.foundation.layout.RowKt", "rowMeasurePolicy")

    /**
     * The cast throws ClassCastException if the call returns anything other than a MeasurePolicy.
     */
    fun policy(
        horizontalArrangement: androidx.compose.foundation.layout.Arrangement.Horizontal,
        verticalAlignment: androidx.compose.ui.Alignment.Vertical, composer: Composer, changed: Int
    ) = rowPolicy(horizontalArrangement, verticalAlignment, composer, changed) as androidx.compose.ui.layout.MeasurePolicy
}

/** material's ButtonDefaults: the four colours of buttonColors, and the content padding. */
object ButtonStyles {
    /**
     * The hyphenated suffix is Kotlin's name mangling for functions that take inline-class values,
     * and Color is one of those. That is why each of the four colours is passed as a raw long.
     */
    private val buttonColors = ButtonDefaults::class.java.getMethod("buttonColors-ro_MJ88", Long::class.javaPrimitiveType,
        Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Composer::class.java,
        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)

    /**
     * buttonColors is a member of the ButtonDefaults object and not static, so the object instance
     * is passed as the receiver instead of null.
     */
    fun colors(
        backgroundColor: Long, contentColor: Long, disabledBackgroundColor: Long, disabledContentColor: Long,
        composer: Composer, changed: Int, default: Int
    ) = buttonColors.call(ButtonDefaults, backgroundColor, contentColor, disabledBackgroundColor, disabledContentColor,
        composer, changed, default) as ButtonColors

    fun contentPadding() = ButtonDefaults.ContentPadding
}

/** material's Button. */
object ButtonView {
    private val button = LoweredComposable("androidx.compose.material.ButtonKt", "Button")

    /**
     * Passes thirteen arguments by position. Their order must match material Button's compiled
     * parameters, because default's bits mark which optional arguments take their defaults.
     */
    fun show(
        onClick: Function0<*>, modifier: Modifier?, enabled: Boolean, interactionSource: MutableInteractionSource?,
        elevation: Any?, shape: androidx.compose.ui.graphics.Shape?, border: BorderStroke?, colors: ButtonColors?,
        contentPadding: PaddingValues?, content: Function3<*, *, *, *>, composer: Composer, changed: Int, default: Int
    ) {
        button(onClick, modifier, enabled, interactionSource, elevation, shape, border, colors, contentPadding, content,
            composer, changed, default)
    }
}

/** material's MaterialTheme.shapes. */
object Theme {
    /**
     * MaterialTheme.shapes is a composable property, so its compiled getter takes a composer and a
     * changed int.
     */
    private val shapes = MaterialTheme::class.java.getMethod("getShapes", Composer::class.java, Int::class.javaPrimitiveType)

    /**
     * MaterialTheme is a Kotlin object, so its instance is the receiver.
     */
    fun shapes(composer: Composer, changed: Int) = shapes.call(MaterialTheme, composer, changed) as Shapes
}

/**
 * A new source is made on every call; nothing here keeps it across recompositions.
 */
fun MutableInteractions() = MutableInteractionSource()

/** A border of a width and a brush. */
fun AnimatedVisibilityAnimatedVisibilityClosure3(width: Float, brush: Brush) = BorderStroke(Dp(width), brush)

/** A solid brush of a packed colour. */
fun AndroidSelectionHandlesAndroidDefaultSelectionHandleClosure(color: Long) = SolidColor(Color(color.toULong()))

/** The runtime's rememberInfiniteTransition and its animateFloat from 0 to a target. */
object getRadius {
    // The String class is the one extra parameter type given, and it matches the label passed by
    // RemoteActionCompatParcelizer.
    private val transition = LoweredComposable("androidx.compose.animation.core.InfiniteTransitionKt", "rememberInfiniteTransition",
        String::class.java)
    // the labelled form (the one without a label is deprecated)
    private val animateFloat = Class.forName("androidx.compose.animation.core.InfiniteTransitionKt").methods.single {
        // single throws unless exactly one public animateFloat with eight parameters exists, so
        // another overload of that size would break this lookup.
        it.name == "animateFloat" && it.parameterTypes.size == 8
    }

    // Both masks are 0, so the label InfiniteTransition is used as given.
    fun RemoteActionCompatParcelizer(composer: Composer) =
        transition("InfiniteTransition", composer, 0, 0) as androidx.compose.animation.core.InfiniteTransition

    // animateFloat is an extension compiled as a static method, so the receiver is null and the
    // transition comes first. The value always starts at 0f: with a target of 360 and a restarting
    // linear tween it sweeps from 0 to 360 and then jumps back. Only the State part of the result
    // cast is checked.
    @Suppress("UNCHECKED_CAST")
    fun AudioAttributesCompatParcelizer(
        transition: androidx.compose.animation.core.InfiniteTransition, targetValue: Float,
        spec: androidx.compose.animation.core.InfiniteRepeatableSpec<Float>, composer: Composer
    ) = animateFloat.call(null, transition, 0f, targetValue, spec, "FloatAnimation", composer, 0, 0) as androidx.compose.runtime.State<Float>
}

object getContentPaddingBottom {
    /**
     * Returns Compose's LinearEasing, which moves at a constant speed.
     */
    fun RemoteActionCompatParcelizer() = androidx.compose.animation.core.LinearEasing
}

/** animation-core's tween; a defaulted delay (bit 2) is 0. */
fun AudioAttributesImplBaseParcelizer.IconCompatParcelizer(durationMillis: Int, delayMillis: Int, easing: Easing, default: Int) =
    androidx.compose.animation.core.tween<Float>(durationMillis, if (default and 2 != 0) 0 else delayMillis, easing)

/** animation-core's infiniteRepeatable; a defaulted repeat mode (bit 2) restarts, a defaulted offset (bit 4) is none. */
fun AudioAttributesImplBaseParcelizer.AudioAttributesCompatParcelizer(
    animation: androidx.compose.animation.core.DurationBasedAnimationSpec<Float>,
    repeatMode: androidx.compose.animation.core.RepeatMode?, initialStartOffset: Long, default: Int
) = androidx.compose.animation.core.infiniteRepeatable(animation,
    if (default and 2 != 0 || repeatMode == null) androidx.compose.animation.core.RepeatMode.Restart else repeatMode,
    androidx.compose.animation.core.StartOffset(if (default and 4 != 0) 0 else initialStartOffset.toInt()))

/** compose-ui's painterResource. */
fun AudioAttributesImplBaseParcelizer.RemoteActionCompatParcelizer(id: Int, composer: Composer) =
    PainterResources.painterResource(id, composer)

/** compose-ui's rotate modifier. */
fun AudioAttributesImplBaseParcelizer.write(modifier: Modifier, degrees: Float) =
    modifier.rotate(degrees)

/** material's Icon of a painter. */
fun `ScrollableKt$awaitScrollEvent$1`.IconCompatParcelizer(
    painter: androidx.compose.ui.graphics.painter.Painter, contentDescription: String?, modifier: Modifier?, tint: Long,
    composer: Composer, changed: Int, default: Int
) = IconKt.Icon(painter, contentDescription, modifier, tint, composer, changed, default)
