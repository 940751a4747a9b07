package com.prirero.android.homefeed

import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.BlocksListNavDoc
import kotlin.jvm.internal.Intrinsics
import support.ActionQueue
import support.BoxLayouts
import support.ClickableSpanHolder
import support.ColorPacker
import support.ComposeNode
import support.Composer
import support.ComposerHolder
import support.ComposerKey
import support.ComposerKeys
import support.ComposerUtils
import support.ContentAlignment
import support.ContentOwner
import support.DecoratedSlot
import support.FabPlacementHolder
import support.FractionProvider
import support.LazyListBuilder
import support.LoadingSpinner
import support.Paddings
import support.SaveableStateProvider
import support.SaveableStateSaver
import support.SizeConverter
import support.SlotWrapper
import support.StoredSlot
import support.ThemeProvider

class HomeFeedComposeFragment : NavFrg<BlocksListNavDoc>() {

    class Holder private constructor() {
        constructor(marker: Byte) : this()
    }

    private fun loadingIndicator(builder: LazyListBuilder) {
        val content: (LazyItemScope, Composer, Int) -> Unit = { _, composer, changed ->
            if ((changed and 0x51) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val traceMonitor = ComposerHolder.traceMonitor
                if (traceMonitor != null && traceMonitor.isTraceInProgress()) {
                    Intrinsics.checkNotNullParameter(
                        "com.prirero.android.homefeed.HomeFeedComposeFragment.loadingIndicator.<anonymous> (HomeFeedComposeFragment.kt:365)",
                        ""
                    )
                }
                val fullWidth = SizeConverter.fillWidth(ContentOwner.EMPTY as ContentOwner)
                val height = FractionProvider.of(64.0f)
                val paddedModifier = Paddings.padding(fullWidth, FractionProvider.of(0.0f), height)
                val alignment = ContentAlignment.Companion.center()
                val fragment: CoreFragment = this@HomeFeedComposeFragment
                // Every group started here is closed in reverse order near the end, so the start
                // and end calls must stay paired and nested exactly as they are.
                composer.startReplaceableGroup(733328855)
                val measurePolicy = BoxLayouts.rememberMeasurePolicy(alignment, false, composer, 6)
                composer.startReplaceableGroup(-1323940314)
                val storedSlot = composer.consume(ComposerKeys.storedSlotKey() as ComposerKey) as StoredSlot
                val direction = composer.consume(ComposerKeys.layoutDirectionKey() as ComposerKey) as LayoutDirection
                val decoratedSlot = composer.consume(ComposerKeys.decoratedSlotKey() as ComposerKey) as DecoratedSlot
                val nodeFactory = FabPlacementHolder.Companion.nodeFactory()
                val materialized = ThemeProvider.materialize(paddedModifier)
                // A node is emitted only into a ComposeNode applier; any other applier stops
                // composition before a node is created.
                if (composer.applier !is ComposeNode) {
                    throw IllegalStateException("Invalid applier".toString())
                }
                composer.startReusableNode()
                // A new node is created only on first insertion, while recomposition reuses the
                // existing node, so the setters below must handle both cases.
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                // Reusing stays disabled while the measure policy, stored slot, layout direction
                // and decorated slot are pushed to the node, and is enabled again right after.
                composer.disableReusing()
                ComposerUtils.update(composer, measurePolicy, FabPlacementHolder.Companion.measurePolicySetter())
                ComposerUtils.update(composer, storedSlot, FabPlacementHolder.Companion.storedSlotSetter())
                ComposerUtils.update(composer, direction, FabPlacementHolder.Companion.layoutDirectionSetter())
                ComposerUtils.update(composer, decoratedSlot, FabPlacementHolder.Companion.decoratedSlotSetter())
                composer.enableReusing()
                // The materialized modifier runs after the node's properties are set and before
                // the spinner is emitted as its child.
                materialized.invoke(SlotWrapper<FabPlacementHolder>(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-2137368960)
                val themeHelper: ThemeHelper = ThemeHelper.getOrCreate()
                // Spinner tinted with the default theme's navigation bar background colour
                LoadingSpinner.draw(
                    null,
                    ColorPacker.pack(
                        themeHelper.parseColor(
                            themeHelper.currentTheme
                                .getDefault().path("navigation_bar").path("background_color").asText(), -1
                        ).toULong() shl 32
                    ),
                    0.0f,
                    composer, 0, 5
                )
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }
        }
        // The key and the true flag are passed to SaveableStateSaver as given; the body is
        // supplied through update before the holder is handed to the list.
        val lambdaImpl = SaveableStateSaver(1494861145, true)
        lambdaImpl.update(content)
        @Suppress("UNCHECKED_CAST")
        val function = (lambdaImpl as SaveableStateProvider) as @Composable LazyItemScope.() -> Unit
        // Counter-driven branch; the odd path ends in a NullPointerException
        val first = branchSeed + 7
        // branchState keeps the counter reduced to the range 0 to 127.
        branchState = first % 128
        if (first % 2 != 0) {
            builder.item(null, null, function)
            val length = (null as Array<Any>?)!!.size
        } else {
            builder.item(null, null, function)
        }
        val second = branchSeed + 83
        branchState = second % 128
        // The early return happens when the second sum is even.
        if ((if (second % 2 != 0) 86 else 64) != 86) {
            return
        }
        val quotient = 62 / 0
    }

    private fun superHashCode(): Int = super.hashCode()

    companion object {
        private var codeTable: IntArray? = null

        @JvmField
        internal var branchState = 0

        @JvmField
        internal var branchSeed = 0

        @JvmStatic
        private fun collapsingToolbarValue(state: ClickableSpanHolder<Boolean>): Boolean {
            val next = branchSeed + 9
            // As above, branchState keeps the counter reduced to the range 0 to 127.
            branchState = next % 128
            val value: Boolean
            if (next % 2 == 0) {
                value = (state as ActionQueue<*>).value as Boolean
            } else {
                value = (state as ActionQueue<*>).value as Boolean
                // Odd counter values end in a NullPointerException
                (null as HomeFeedComposeFragment?)!!.superHashCode()
            }
            return value
        }
    }
}
