/*
 * Gathers the Compose entry points that the empty-state block calls, under the names its code
 * uses. Each function or alias passes its arguments unchanged to a Compose or local helper and
 * holds no state. The composer, changed and default masks the callers pass are handed on as they
 * are, so each parameter list must keep its target's order.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package o

import androidx.compose.foundation.layout.size
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.SkippableUpdater

// The feed's empty-state block (AdapterUpdateCallback.emptyBlock): its model is the mapper's empty-state item, its
// lowered compose names are joined here.
internal typealias EmptyBlockModel = app.EmptyBlock
/**
 * RecyclerView's list-update callback under the name the feed's callers use.
 */
typealias ListUpdateListener = androidx.recyclerview.widget.ListUpdateCallback
/**
 * Updaters and NodeUpdater are one type; the invoke operator below is defined on it.
 */
typealias Updaters = NodeUpdater

/** The empty Modifier. */
val Modifier.Companion.empty: Modifier get() = Modifier

/** foundation's clickable, as the empty block takes it. */
fun ThemeColors.Companion.clickable(
    modifier: Modifier, enabled: Boolean, onClickLabel: String?, role: androidx.compose.ui.semantics.Role?,
    onClick: () -> Unit, default: Int
) = Clickables.clickable(modifier, enabled, onClickLabel, role, onClick, default)

/** ComposeUiNode's constructor. */
internal fun ComposeUiNode.Companion.nodeFactory() = ComposeUiNode.Constructor

internal object Layouts {
    /**
     * Returns whatever Materialized.of makes of the modifier; nothing is cached here.
     */
    fun materializerOf(modifier: Modifier) = Materialized.of(modifier)
}

/** SkippableUpdater of a layout node's composer. */
internal operator fun NodeUpdater.invoke(composer: Composer) = SkippableUpdater<ComposeUiNode>(composer)

/** coil's painter of an image model. */
fun ComposeSupport.rememberImagePainter(model: Any?, composer: Composer): Painter =
    AudioAttributesImplBaseParcelizer.IconCompatParcelizer(model, composer)

/**
 * The float is taken as dp, so size 24f gives a 24.dp square, since Modifier.size sets both width
 * and height.
 */
fun SizeConverter.size(modifier: Modifier, size: Float) = modifier.size(Dp(size))

/** foundation's Image of a painter, with its changed and default masks. */
object HttpDownstreamSocketWrapper {
    // Built once, when the object is first used, then reused by every call.
    private val image = LoweredComposable("androidx.compose.foundation.ImageKt", "Image", Painter::class.java)

    fun setSmartLoggingSeen(
        painter: Painter, contentDescription: String?, modifier: Modifier?, alignment: Alignment?,
        contentScale: ContentScale?, alpha: Float, colorFilter: ColorFilter?, composer: Composer, changed: Int, default: Int
    ) {
        // The painter-to-colorFilter arguments go through in Image's own order, followed by the
        // composer and the two masks.
        image(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter, composer, changed, default)
    }
}
