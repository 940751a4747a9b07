/*
 * Emits one box layout node for a pager tab and fills it with a title text and, for pages other
 * than the pager's current page, a small pulsing dot. The box node is created on first composition
 * and reused later, and its measure policy, density, layout direction and view configuration are
 * written into it before its content runs. The title comes from the action holder for the loading
 * state's item. The dot reads the pager's current page on every composition. Every start call has
 * a matching end call in reverse order.
 */
package o

import androidx.compose.animation.core.RepeatMode
import kotlin.jvm.internal.Intrinsics

/**
 * Page tab content: a padded title and, for pages other than the current one,
 * a small pulsing indicator dot.
 */
internal class OnResourceDroppedClosure6x1x2(
    private val action: ActionHolder,
    private val loading: LoadingState,
    private val remover: AnimatedRemover,
    private val index: Int
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        val __composer = p1
        // The body runs unless the masked flags equal 0b0010 and the composer allows skipping; for
        // example p2 = 0b0010 with canSkip true skips, while p2 = 0b0011 masks to 0b0011 and
        // recomposes.
        if (p2 and 0b1011 != 0b0010 || !__composer.canSkip()) {
            if (ComposerHolder.tracer?.isTraceInProgress() ?: false) {
                Intrinsics.checkNotNullParameter("com.prirero.android.ui.livestream.compose.composables.Pager.<anonymous>.<anonymous>.<anonymous>.<anonymous> (Pager.kt:94)", "")
            }
            __composer.startReplaceableGroup(733328855)
            val MyTheme: ContentOwner = ContentOwner
            // The box measures its children with top-start alignment, and the policy is remembered
            // so recomposition does not rebuild it.
            val rememberBoxMeasurePolicy = BoxLayout.rememberMeasurePolicy(BoxAlignment.topStart(), false, __composer, 0)
            __composer.startReplaceableGroup(-1323940314)
            // These three ambient values are written into the node by the setters below.
            val density = __composer.consume(ComposerKey.localDensity())
            val layoutDirection = __composer.consume(ComposerKey.localLayoutDirection())
            val viewConfiguration = __composer.consume(ComposerKey.localViewConfiguration())
            val __controller = ComposeNode.nodeFactory()
            val content = ModifierMaterializer.materializerOf(MyTheme)
            // Emitting a node needs the expected applier type, so any other applier stops
            // composition here.
            if (__composer.currentApplier() !is Applier) {
                throw IllegalStateException("Invalid applier")
            }
            __composer.startReusableNode()
            // A fresh node is built from the factory only while inserting; on recomposition the
            // existing node is reused.
            if (__composer.inserting) {
                __composer.createNode(__controller)
            } else {
                __composer.useNode()
            }
            // Reuse stays off while the node's properties are set and is turned back on
            // afterwards.
            __composer.disableReusing()
            NodeUpdater.set(
                __composer,
                rememberBoxMeasurePolicy,
                ComposeNode.measurePolicySetter()
            )
            NodeUpdater.set(
                __composer,
                density,
                ComposeNode.densitySetter()
            )
            NodeUpdater.set(
                __composer,
                layoutDirection,
                ComposeNode.layoutDirectionSetter()
            )
            NodeUpdater.set(
                __composer,
                viewConfiguration,
                ComposeNode.viewConfigurationSetter()
            )
            __composer.enableReusing()
            content(SlotWrapper<ComposeNode>(__composer), __composer, 0b0000)
            __composer.startReplaceableGroup(2058660585)
            __composer.startReplaceableGroup(-2137368960)
            val boxScope: BoxContentScope = BoxScopeImpl
            // The title gets 8dp and 0dp of padding.
            val padded = PaddingModifiers.padding(ContentOwner, Dimensions.dp(8.0f), Dimensions.dp(0.0f))
            TextComponent.text(
                action.titleFor(loading.item),
                padded, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null,
                __composer, 48, 0, 65532
            )
            // The transition and its animated value are created before the indicator condition, so
            // they are composed on every pass whatever that condition yields.
            val transition = InfiniteTransitions.rememberInfiniteTransition(__composer)
            // Each cycle is a 1500 ms tween, and RepeatMode.Reverse makes each repeat run in the
            // opposite direction, so the dot pulses.
            val pulse = ComposeSupport.infiniteRepeatable(
                ComposeSupport.tween(1500, 0, Easings.standard(), 2),
                RepeatMode.Reverse, 0L, 4
            )
            val alpha = InfiniteTransitions.animateFloat(transition, 1.0f, pulse, __composer)
            // The indicator is only drawn for pages that are not currently shown
            if (((remover.currentPage as ValueState<*>).currentValue() as Number).toInt() != index && loading.showIndicator) {
                val context: ContentOwner = ContentOwner
                // The 8dp dot is placed inside the box by the indicator alignment.
                val selected = SizeModifiers.size(
                    boxScope.align(
                        context,
                        BoxAlignment.indicatorAlignment()
                    ),
                    Dimensions.dp(8.0f)
                )
                val contentDescription = CircleShapes.circle()
                // Clipping to a circle turns the rectangular background below into a round dot.
                val clipped = GraphicsLayers.graphicsLayer(
                    selected,
                    0f,
                    0f,
                    0f,
                    0f,
                    0f,
                    0L,
                    contentDescription,
                    true,
                    null,
                    0L,
                    0L,
                    0x00E7FF
                )
                BoxLayout.emptyBox(
                    Backgrounds.background(
                        clipped,
                        ColorValues.withAlpha(ColorValues.indicatorColor(), alpha.currentValue()),
                        RectangleShapes.rectangle()
                    ),
                    __composer,
                    0
                )
            }
            // These end calls close, in reverse order, the groups and node opened above, and they
            // must stay balanced with them.
            __composer.endReplaceableGroup()
            __composer.endReplaceableGroup()
            __composer.endNode()
            __composer.endReplaceableGroup()
            __composer.endReplaceableGroup()
        } else {
            // When skipping, the output from the previous composition is kept.
            __composer.skipToGroupEnd()
        }
    }
}
