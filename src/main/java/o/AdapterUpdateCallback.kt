/*
 * Forwards list-change callbacks to a RecyclerView adapter as range notifications, and its
 * companion holds a composable that draws an empty-state block. Each callback maps straight onto
 * the matching adapter notify call and passes its arguments through unchanged. emptyBlock builds a
 * padded, full-width, centred column that is clickable only when the block has an action. Inside
 * the column it draws an optional image and an optional title. It then registers itself to run
 * again with the same arguments when its scope is invalidated.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package o

import androidx.compose.ui.unit.LayoutDirection
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.models.AppScriptInfo

class AdapterUpdateCallback(
    private val adapter: RecyclerView.Adapter<*>,
) : ListUpdateListener {
    override fun onChanged(
        position: Int,
        count: Int,
        payload: Any?,
    ) {
        // The payload goes through unchanged, so an adapter that binds with payloads can do a
        // partial update instead of a full rebind.
        adapter.notifyItemRangeChanged(position, count, payload)
    }

    override fun onInserted(
        position: Int,
        count: Int,
    ) {
        adapter.notifyItemRangeInserted(position, count)
    }

    override fun onMoved(
        fromPosition: Int,
        toPosition: Int,
    ) {
        // A move always covers one item, so there is no count to pass.
        adapter.notifyItemMoved(fromPosition, toPosition)
    }

    override fun onRemoved(
        position: Int,
        count: Int,
    ) {
        adapter.notifyItemRangeRemoved(position, count)
    }

    companion object {
        @JvmStatic
        fun emptyBlock(
            block: EmptyBlockModel,
            onAction: Function2<String, AppScriptInfo, Unit>,
            composer: Composer,
            changed: Int,
        ) {
            // Every group opened from here on has to be closed in reverse order before
            // endRestartGroup, or the composer's slot table is left unbalanced.
            val composer2 = composer.startRestartGroup(185732935)
            // Tracing is compiled out; only the tracer state is queried.
            ComposeTracing.tracer?.isTraceInProgress()
            val padded = PaddingModifiers.padding(SizeConverter.fillMaxWidth(ContentOwner.empty), Dimensions.dp(16.0f))
            val info = block.action()
            // The click handler exists only when block.action() is non-null, and it captures that
            // non-null info, so onAction never gets a null script.
            var contentOwner =
                if (info != null) {
                    ThemeColors.clickable(
                        ContentOwner.empty,
                        false,
                        null,
                        null,
                        {
                            onAction.invoke(block.id(), info)
                        },
                        7,
                    )
                } else {
                    null
                }
            // With no action, the empty modifier is used so that padded.then still gets a non-null
            // argument.
            if (contentOwner == null) {
                contentOwner = ContentOwner.empty
            }
            val modifier = padded.then(contentOwner)
            val horizontalAlignment = Alignments.Companion.centerHorizontally()
            composer2.startReplaceGroup(-483455358)
            val measurePolicy = ColumnLayout.measurePolicy(Arrangements.top(), horizontalAlignment, composer2, 48)
            composer2.startReplaceGroup(-1323940314)
            val density = composer2.consume(CompositionLocals.localDensity()) as ScreenDensity
            val layoutDirection = composer2.consume(CompositionLocals.localLayoutDirection()) as LayoutDirection
            val viewConfiguration = composer2.consume(CompositionLocals.localViewConfiguration()) as ViewConfig
            val nodeFactory = UiNode.nodeFactory()
            val materializer = Layouts.materializerOf(modifier)
            // The check runs before any node is created, so a composition with the wrong applier
            // fails here and touches no tree.
            if (composer2.applier !is NodeApplier) {
                throw IllegalStateException("Invalid applier")
            }
            composer2.startReusableNode()
            // On first composition a new layout node is made; on recomposition the existing node
            // in the slot table is reused.
            if (composer2.inserting) {
                composer2.createNode(nodeFactory)
            } else {
                composer2.useNode()
            }
            composer2.disableReusing()
            // These setters push the measure policy and the consumed locals onto the node while
            // reusing is switched off, and it is switched back on before the modifier is
            // materialized.
            Updaters.set(composer2, measurePolicy, UiNode.measurePolicySetter())
            Updaters.set(composer2, density, UiNode.densitySetter())
            Updaters.set(composer2, layoutDirection, UiNode.layoutDirectionSetter())
            Updaters.set(composer2, viewConfiguration, UiNode.viewConfigurationSetter())
            composer2.enableReusing()
            materializer.invoke(NodeUpdater(composer2), composer2, 0)
            composer2.startReplaceGroup(2058660585)
            composer2.startReplaceGroup(-1163856341)
            val first = block.imageUrl()
            composer2.startReplaceGroup(-653101033)
            // A null imageUrl skips the image and its group entirely. Otherwise the resolved URL
            // feeds the painter, the raw URL goes in as the second argument, and the size is fixed
            // at 120 dp.
            if (first != null) {
                val url = app.ImageLoader.resolveUrl(first)
                composer2.startReplaceGroup(1998134191)
                val state = ComposeSupport.rememberImagePainter(url, composer2)
                composer2.endReplaceGroup()
                HttpDownstreamSocketWrapper.setSmartLoggingSeen(
                    state as ImagePainter,
                    first,
                    SizeConverter.size(ContentOwner.empty, Dimensions.dp(120.0f)),
                    null,
                    null,
                    0.0f,
                    null,
                    composer2,
                    384,
                    120,
                )
            }
            composer2.endReplaceGroup()
            val title = block.title()
            // A null title draws no text, so a block with neither image nor title gives an empty
            // column.
            if (title != null) {
                TextStyler.text(
                    title,
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    null,
                    null,
                    composer2,
                    0,
                    0,
                    65534,
                )
            }
            // These five ends close the groups and node opened above, innermost first.
            composer2.endReplaceGroup()
            composer2.endReplaceGroup()
            composer2.endNode()
            composer2.endReplaceGroup()
            composer2.endReplaceGroup()
            val endRestartGroup = composer2.endRestartGroup()
            // endRestartGroup returns null when nothing can invalidate this scope, and then no
            // restart lambda is registered.
            if (endRestartGroup != null) {
                endRestartGroup.updateScope { composer3, _ ->
                    emptyBlock(block, onAction, composer3 as Composer, changed or 1)
                    Unit
                }
            }
        }
    }
}
