/*
 * Maps the names that the diagnostics screen's content calls onto diagnostics types in o and onto
 * Compose library functions. Aliases supply the names, and small extensions expose Composer and
 * ComposeUiNode members as calls. Objects forward each call with its arguments in the library's
 * order, several of them through a LoweredComposable built from a class name and a method name.
 * The suppressions allow reaching internal or invisible library members, and allow public aliases
 * of less visible types.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import o.LoweredComposable

// The names that DiagnosticsActivity's lowered content calls, joined to the diagnostics pieces and the library.
typealias DiagnosticsSection = o.DiagnosticsSection
typealias DiagnosticsController = o.DiagnosticsViewModel
typealias Dimensions = o.Dimensions
typealias CompositionLocals = o.UiLocals
/**
 * Fixed to Any?, so a local read through this name has an untyped value.
 */
typealias LocalKey = androidx.compose.runtime.CompositionLocal<Any?>
typealias DensityHandle = androidx.compose.ui.unit.Density
typealias ViewConfigHandle = androidx.compose.ui.platform.ViewConfiguration
typealias SkippableUpdate<T> = androidx.compose.runtime.SkippableUpdater<T>
typealias MutableStateHandle = androidx.compose.runtime.MutableState<Boolean>
internal typealias DiagnosticsScreenContent = o.DiagnosticsScreenSurface
typealias SectionCardContent = o.DiagnosticsSectionContent
typealias ClickableRowAction = o.ClickLambda
typealias CheckableRowAction = o.ToggleLambda
typealias ClickableRowContent = o.ClickableRowLambda
typealias CheckableRowContent = o.CheckableRowLambda
typealias DataRowContent = o.DataRowContent
typealias DropdownRowContent = o.DropdownRowContent
typealias DropdownToggleAction = o.EnableFlagAction
typealias DefaultKeyClick = o.KeyIgnoreLambda
internal typealias ClickableItemListener = o.ResourceTimingRequestHandler
internal typealias DropdownItemListener = o.ResourceUrlHandler
internal typealias CheckableItemListener = o.BooleanEventHandler
typealias ToComposableRecompose = o.RecomposeLambda

/**
 * An overload without the last argument, which it always passes as 0.
 */
fun o.PaddingModifiers.paddingSymmetric(modifier: Modifier, horizontal: Float, vertical: Float) =
    paddingSymmetric(modifier, horizontal, vertical, 0)

/**
 * Reads Composer's skipping and inserting properties as calls.
 */
fun Composer.isSkipping() = skipping
fun Composer.isInserting() = inserting
/**
 * Composer.Empty is the marker a slot holds while nothing has been remembered in it.
 */
fun Composer.Companion.empty(): Any? = Composer.Empty

/**
 * The node constructor and the setters that a Layout applies to each new UI node, handed out as
 * values.
 */
fun ComposeUiNode.Companion.factory() = Constructor
fun ComposeUiNode.Companion.setMeasurePolicy() = SetMeasurePolicy
fun ComposeUiNode.Companion.setDensity() = SetDensity
fun ComposeUiNode.Companion.setLayoutDirection() = SetLayoutDirection
fun ComposeUiNode.Companion.setViewConfiguration() = SetViewConfiguration
fun ComposeUiNode.Companion.setCompositionLocals() = SetResolvedCompositionLocals

/** activity-compose's setContent of a lowered content. */
object ActivityContent {
    private val setContent = LoweredComposable("androidx.activity.compose.ComponentActivityKt", "setContent")

    @JvmStatic
    fun setContent(activity: androidx.activity.ComponentActivity, content: Function2<*, *, *>) {
        // The null fills setContent's parent composition argument, so no parent composition is
        // given.
        setContent(activity, null, content)
    }
}

/** The runtime's composable lambdas and state, and material's Card. */
object ComposeSupport {
    private val cardKt = LoweredComposable("androidx.compose.material.CardKt", "Card-F-jzlyU")

    @JvmStatic
    fun composableLambdaInstance(key: Int, tracked: Boolean, block: Any) =
        androidx.compose.runtime.internal.composableLambdaInstance(key, tracked, block)

    @JvmStatic
    fun composableLambda(composer: Composer, key: Int, block: Any) = o.ComposableLambdas.create(composer, key, block)

    @JvmStatic
    fun <T> mutableStateOf(value: T, policy: androidx.compose.runtime.SnapshotMutationPolicy<T>?) =
        o.RuntimeHelpers.mutableStateOf(value, policy)

    /**
     * Colours arrive as Long and elevation as Float, the raw forms of Compose's Color and Dp value
     * classes; changed and default pass through as given.
     */
    @JvmStatic
    fun card(modifier: Modifier?, shape: androidx.compose.ui.graphics.Shape?, backgroundColor: Long, contentColor: Long,
            border: androidx.compose.foundation.BorderStroke?, elevation: Float, content: Function2<*, *, *>, composer: Composer,
            changed: Int, default: Int) {
        cardKt(modifier, shape, backgroundColor, contentColor, border, elevation, content, composer, changed, default)
    }
}

/** The screen's theme: material's MaterialTheme (the app's PrireRoTheme, o/UserInfo.2.kt, is left out). */
object AppTheme {
    private val theme = LoweredComposable("androidx.compose.material.MaterialThemeKt", "MaterialTheme")

    @JvmStatic
    fun render(darkTheme: Boolean, content: Function2<*, *, *>, composer: Composer, changed: Int, default: Int) {
        // Colours, typography and shapes are passed as null, and the default mask 7 flags those
        // three, so MaterialTheme uses its own. Content's three change bits sit at 4 to 6 in
        // render's mask and at 10 to 12 in MaterialTheme's, so shifting by 6 and masking with
        // 0x1c00 moves them: 0x70 becomes 0x1c00, and 0x0e becomes 0.
        theme(null, null, null, content, composer, (changed shl 6) and 0x1c00, 7)
    }
}

/** foundation's clickable. */
object ClickModifiers {
    /**
     * onClick is wrapped in a lambda that drops its result and returns Unit, so any Function0
     * fits.
     */
    @JvmStatic
    fun clickable(modifier: Modifier, enabled: Boolean, onClickLabel: String?, role: androidx.compose.ui.semantics.Role?,
            onClick: Function0<*>, default: Int) =
        o.`AnimatedVisibilityKt$AnimatedVisibility$2`.read(modifier, enabled, onClickLabel, role, { onClick.invoke(); Unit }, default)
}

/** foundation-layout's Row measure policy. */
object RowLayout {
    private val policy = LoweredComposable("androidx.compose.foundation.layout.RowKt", "rowMeasurePolicy")

    /**
     * The result is cast to MeasurePolicy; any other value throws ClassCastException.
     */
    @JvmStatic
    fun measurePolicy(horizontal: Arrangement.Horizontal, vertical: Alignment.Vertical, composer: Composer, changed: Int) =
        policy(horizontal, vertical, composer, changed) as androidx.compose.ui.layout.MeasurePolicy
}

/** foundation-layout's RowScope of a plain Row. */
object RowScopeImpl {
    /**
     * RowScopeInstance is internal to foundation-layout; the file's invisible-reference
     * suppression lets it be read here.
     */
    @JvmField
    val INSTANCE: RowScope = androidx.compose.foundation.layout.RowScopeInstance
}

/** material's Text. */
object TextComposables {
    /**
     * Every argument passes through unchanged and in order. color, fontSize, letterSpacing and
     * lineHeight are Longs, the packed forms of Color and TextUnit.
     */
    @JvmStatic
    fun text(text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: androidx.compose.ui.text.font.FontStyle?,
            fontWeight: androidx.compose.ui.text.font.FontWeight?, fontFamily: androidx.compose.ui.text.font.FontFamily?,
            letterSpacing: Long, textDecoration: androidx.compose.ui.text.style.TextDecoration?,
            textAlign: androidx.compose.ui.text.style.TextAlign?, lineHeight: Long, overflow: Int, softWrap: Boolean,
            maxLines: Int, onTextLayout: ((androidx.compose.ui.text.TextLayoutResult) -> Unit)?,
            style: androidx.compose.ui.text.TextStyle?, composer: Composer, changed: Int, changed1: Int, default: Int) =
        o.`BoxKt$boxMeasurePolicy$1$measure$1`.AudioAttributesCompatParcelizer(text, modifier, color, fontSize, fontStyle,
            fontWeight, fontFamily, letterSpacing, textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines,
            onTextLayout, style, composer, changed, changed1, default)
}

/** A row's click: the row's own action, when it has one. */
class RowClickAction(private val onClick: Function0<Unit>?) : () -> Unit {
    override fun invoke() {
        // With no action, the click does nothing.
        onClick?.invoke()
    }
}

/** A dropdown entry's click: selects its text. */
class DropdownItemAction(private val onSelect: Function1<String, Unit>, private val text: String) : () -> Unit {
    override fun invoke() {
        // Selects the text captured at construction.
        onSelect(text)
    }
}

/** The checkable row's default change handler: none. */
object DefaultCheckedChange : (Boolean) -> Unit {
    /**
     * The checked value is ignored.
     */
    override fun invoke(checked: Boolean) {}
}
