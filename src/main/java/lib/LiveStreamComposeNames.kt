/*
 * Gathers the Compose and activity helpers that the live stream screen calls: colour accessors on
 * ThemeColors, providers of its composition locals, and wrappers for back handling, effects,
 * locals and saveable state. Most delegate straight to a library call. The locals provider and
 * rememberSaveable are looked up by name, once, when their object is first used.
 */
package lib

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.addCallback
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.lifecycle.LifecycleOwner
import java.lang.reflect.InvocationTargetException
import o.ComposableLambdas
import o.LoweredComposable
import o.ServiceLocator

/** The event's colours (common.ThemeColors) as the live stream screen reads them. */
typealias CachedComputedColor = common.ThemeColors

/**
 * Reads hasAppearance from the shared contrast helper rather than anything on the receiver.
 */
fun CachedComputedColor.isInContrastMode() = ServiceLocator.contrastModeHelper().hasAppearance
fun CachedComputedColor.primaryColor() = primaryColor
/**
 * The accent is the scheme's secondaryColor.
 */
fun CachedComputedColor.accentColor() = secondaryColor

/** The local of the event's colours. */
object ContrastLocals {
    fun localCachedComputedColorScheme() = common.LocalThemeColors
}

/** The live stream screen's colours: their default and their local. */
object ThemeDefaults {
    fun defaultColorScheme() = app.DefaultLiveStreamColors
    fun localColorScheme() = app.LocalLiveStreamColors
}

/** activity's addCallback of a lifecycle owner, and the runtime's composableLambda. */
object BackHandler {
    /**
     * The callback registered for the lifecycle owner receives back presses only while the owner
     * is at least STARTED, and it is removed when the owner is destroyed.
     */
    fun addCallback(dispatcher: OnBackPressedDispatcher, owner: LifecycleOwner, enabled: Boolean, onBackPressed: (OnBackPressedCallback) -> Unit) =
        dispatcher.addCallback(owner, enabled, onBackPressed)

    fun composableLambda(composer: Composer, key: Int, block: Any) = ComposableLambdas.create(composer, key, block)
}

/** The runtime's DisposableEffect of one key. */
object EffectHandler {
    fun disposableEffect(key: Any?, effect: (DisposableEffectScope) -> DisposableEffectResult, composer: Composer, changed: Int) =
        o.`PaddingKt$padding$$inlined$debugInspectorInfo$1`.RemoteActionCompatParcelizer(key, effect, composer, changed)
}

/** The runtime's CompositionLocalProvider. */
object LocalsProvider {
    /**
     * The third argument is the class of a ProvidedValue array, the type of the values that
     * provide passes on.
     */
    private val provider = LoweredComposable("androidx.compose.runtime.CompositionLocalKt", "CompositionLocalProvider", emptyArray<ProvidedValue<*>>().javaClass)

    fun provide(values: Array<out ProvidedValue<*>>, content: Any, composer: Composer, changed: Int) {
        provider(values, content, composer, changed)
    }
}

/** `provides` of a composition local. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun <T> SizeDefaultMinSizeVpY3zN4InlinedDebugInspectorInfoClosure(local: ProvidableCompositionLocal<T>, value: T, canOverride: Boolean) =
    local provides value

/** runtime-saveable's rememberSaveable of a value (not of a MutableState). */
object PinnableParent {
    /**
     * Any::class.java is java.lang.Object, so the lookup takes the first public rememberSaveable
     * whose return type is Object. If there is none, first throws NoSuchElementException when the
     * object initialises.
     */
    private val remember = Class.forName("androidx.compose.runtime.saveable.RememberSaveableKt").methods
        .first { it.name == "rememberSaveable" && it.returnType == Any::class.java }

    fun rememberSaveable(inputs: Array<Any?>, saver: Saver<*, *>, key: String?, init: () -> Any?, composer: Composer, changed: Int, default: Int): Any? =
        try {
            remember.invoke(null, inputs, saver, key, init, composer, changed, default)
        } catch (e: InvocationTargetException) {
            // Unwrapping the InvocationTargetException lets callers see the exception that
            // rememberSaveable itself threw.
            throw e.targetException
        }
}

/** The software keyboard controller of the composition. */
object InsetsSide {
    /**
     * Reads the local at this composer's position, and because the controller's type is nullable,
     * the result may be null.
     */
    fun current(composer: Composer) = composer.consume(LocalSoftwareKeyboardController)
}
