/*
 * Gives icon and button code short names for Compose types, plus small factories for colours, dp
 * values, vector builders and path defaults. Colours travel as packed 64-bit values in a Long. The
 * floating action button is reached through LoweredComposable, so its argument order and types
 * must match material's declaration exactly.
 */
package shared

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.FloatingActionButtonElevation
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import o.LoweredComposable

/**
 * These aliases let callers in this package use the Compose types without their full package
 * names.
 */
typealias Composer = androidx.compose.runtime.Composer
typealias PathBuilder = androidx.compose.ui.graphics.vector.PathBuilder
typealias PathNode = androidx.compose.ui.graphics.vector.PathNode
typealias SolidColorBrush = androidx.compose.ui.graphics.SolidColor

/** Color's constructor of its packed value, and a material icon's fill colour. */
object ColorPacker {
    /**
     * Reinterprets the unsigned bits as a signed Long; values above Long.MAX_VALUE come out
     * negative but keep the same bits.
     */
    fun fromBits(value: ULong) = value.toLong()

    fun of(value: ULong) = value.toLong()

    /**
     * Color.value is the packed ULong, and the Long conversion keeps its bits unchanged.
     */
    fun transparent() = Color.Transparent.value.toLong()

    fun unspecified() = Color.Unspecified.value.toLong()

    /**
     * Returns a Color object, not a packed Long like the other functions here.
     */
    fun fillColor() = Color.Black
}

/** Dp's constructor. */
object DpUnits {
    fun dp(value: Float) = Dp(value)
}

/** ImageVector's builder of a material icon: its viewport is its size in dp. */
object VectorImage {
    /**
     * The viewport equals the dp size, so path coordinates are in dp: a 24 dp icon draws on a 24
     * by 24 grid.
     */
    fun Builder(name: String, width: Dp, height: Dp) = ImageVector.Builder(name, width, height, width.value, height.value)
}

/** A material icon path's defaults (materialPath). */
object VectorDefaults {
    fun defaultFillType() = DefaultFillType
}

object StrokeCaps {
    fun defaultCap() = StrokeCap.Butt
}

object StrokeJoins {
    fun defaultJoin() = StrokeJoin.Bevel
}

/** The runtime's composableLambda, and the cached material Filled.Add icon. */
object ComposeHelpers {
    var cachedAddIcon: ImageVector? = null

    /**
     * Passes the block straight to create, unlike LibraryHelpers.composableLambda, which first
     * wraps blocks that have only an invoke taking a Composer.
     */
    fun composableLambda(composer: Composer, key: Int, block: Any) = o.ComposableLambdas.create(composer, key, block)
}

/** material's FloatingActionButton; a Color is held as its packed value. */
object ActionButtonRenderer {
    /**
     * Looked up by class and method name; the name must match the material library's declaration
     * exactly.
     */
    private val button = LoweredComposable("androidx.compose.material.FloatingActionButtonKt", "FloatingActionButton-bogVsAg")

    fun render(
        onClick: () -> Unit, modifier: Modifier?, interactionSource: MutableInteractionSource?, shape: Shape?,
        backgroundColor: Long, contentColor: Long, elevation: FloatingActionButtonElevation?, content: Any,
        composer: Composer, changed: Int, default: Int
    ) {
        // Arguments go in declaration order, because the reflected call matches them by position.
        button(onClick, modifier, interactionSource, shape, backgroundColor, contentColor, elevation, content, composer, changed, default)
    }
}
