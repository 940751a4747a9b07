/*
 * Composes one row of the session details list. It reads the string at the given index, remembers
 * a 76dp letter-avatar image built from that string, and draws the image above the text in a
 * horizontally centred column. The text is drawn in the supplied colour at 14sp. The list builder
 * creates one instance over the whole list, and the lazy list calls invoke once per index. The
 * changed flags, remembered slots and start/end groups must therefore stay paired in exactly this
 * order.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package com.prirero.android.offline.sessiondetails

import android.content.res.Resources
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.foundation.lazy.LazyItemScope
import kotlin.jvm.internal.Intrinsics
import o.Alignments
import o.Arrangements
import o.ColumnLayout
import o.ComposeContext
import o.CompositionLocals
import o.CompositionTracing
import o.DensityValue
import o.DpValues
import o.DrawableBitmaps
import o.ImageComposable
import o.ImagePainter
import o.LetterAvatars
import o.ModifierMaterializer
import o.NodeUpdater
import o.PaddingModifier
import o.SizeModifier
import o.SlotWrapper
import o.TextComposable
import o.TextControllerDrawTextAndSelectionBehindClosure
import o.TextUnits
import o.UiApplier
import o.UiModifier
import o.UiNode
import o.ViewConfigurationValue

/**
 * Holds the full list and a packed colour value. The index is looked up on each call, so the list
 * must cover every index the lazy list passes.
 */
class SessionDetailsItemsContent(
    private val items: List<*>,
    private val textColor: Long
) : (LazyItemScope, Int, ComposeContext, Int) -> Unit {

    override fun invoke(scope: LazyItemScope, index: Int, composer: ComposeContext, changed: Int) {
        var dirty: Int
        // Unless the caller already supplied scope flags, the composer is asked whether scope
        // changed: 4 means changed, 2 means unchanged.
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        // The index gets the same treatment in the next bit slot: 32 when changed, 16 when not.
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // The body is skipped only when every checked flag reads unchanged and the composer
        // currently allows skipping.
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val tracer = CompositionTracing.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter("androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:144)",
                    "")
            }
            // This throws ClassCastException for any non-String item, so the list must hold only
            // strings.
            val text = items[index] as String
            var itemDirty = dirty and 0xe
            // The text's change flag takes over the index slot, so the next skip check depends on
            // the text rather than the index.
            if ((itemDirty and 0x70) == 0) {
                itemDirty = itemDirty or (if (composer.changed(text)) 32 else 16)
            }
            if ((itemDirty and 0x2d1) == 144 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Avatar image generated from the text, kept across recompositions
                composer.startReplaceableGroup(-492369756)
                var painterValue = composer.rememberedValue()
                // The painter is built only the first time this slot is composed. Later
                // recompositions reuse the stored painter.
                if (painterValue === ComposeContext.Empty) {
                    val drawable = LetterAvatars.drawable(LetterAvatars.labelOf(text),
                        LetterAvatars.colorFor(text.hashCode()))
                    // Each bitmap side is density × 76, truncated to an int. For example, a
                    // density of 2.75 gives 209 px, matching the 76dp image size.
                    val bitmap = DrawableBitmaps.toBitmapDefault(drawable,
                        (Resources.getSystem().displayMetrics.density * 76.0f).toInt(),
                        (Resources.getSystem().displayMetrics.density * 76.0f).toInt(), null, 4)
                    painterValue = TextControllerDrawTextAndSelectionBehindClosure(bitmap)
                    composer.updateRememberedValue(painterValue)
                }
                composer.endReplaceableGroup()
                val painter = painterValue as ImagePainter
                composer.startReplaceableGroup(-492369756)
                var sizeValue = composer.rememberedValue()
                if (sizeValue === ComposeContext.Empty) {
                    // This is remembered as well, so the image receives the same modifier instance
                    // every time.
                    sizeValue = SizeModifier.size(UiModifier, DpValues.dp(76.0f))
                    composer.updateRememberedValue(sizeValue)
                }
                composer.endReplaceableGroup()
                val imageModifier = sizeValue as UiModifier
                val columnModifier = PaddingModifier.paddingSides(UiModifier,
                    0.0f, 0.0f, DpValues.dp(12.0f), 0.0f, 11)
                val horizontalAlignment = Alignments.centerHorizontally()
                composer.startReplaceableGroup(-483455358)
                val measurePolicy = ColumnLayout.measurePolicy(Arrangements.top(), horizontalAlignment, composer, 48)
                composer.startReplaceableGroup(-1323940314)
                val density = composer.consume(CompositionLocals.localDensity()) as DensityValue
                val layoutDirection = composer.consume(CompositionLocals.localLayoutDirection()) as LayoutDirection
                val viewConfiguration = composer.consume(CompositionLocals.localViewConfiguration()) as ViewConfigurationValue
                val nodeFactory = UiNode.Constructor
                val materializer = ModifierMaterializer.materializerOf(columnModifier)
                // A column node can only be emitted under the UI applier. Any other applier aborts
                // composition with an exception.
                if (composer.applier !is UiApplier) {
                    throw IllegalStateException("Invalid applier".toString())
                }
                composer.startReusableNode()
                // A node is created only while inserting. Otherwise the existing node at this
                // position is reused and then updated.
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                // These four values are written to the node while reuse is disabled. Reuse is
                // switched back on afterwards.
                NodeUpdater.set(composer, measurePolicy, UiNode.SetMeasurePolicy)
                NodeUpdater.set(composer, density, UiNode.SetDensity)
                NodeUpdater.set(composer, layoutDirection, UiNode.SetLayoutDirection)
                NodeUpdater.set(composer, viewConfiguration, UiNode.SetViewConfiguration)
                composer.enableReusing()
                materializer.invoke(SlotWrapper(composer), composer, 0)
                composer.startReplaceableGroup(2058660585)
                composer.startReplaceableGroup(-1163856341)
                ImageComposable.image(painter, "", imageModifier, composer, 440)
                TextComposable.text(text,
                    PaddingModifier.paddingSides(UiModifier,
                        0.0f, DpValues.dp(12.0f), 0.0f, 0.0f, 13), textColor,
                    TextUnits.fromPacked(0x100000000L
                        or (java.lang.Float.floatToIntBits(14.0f).toLong() and 0xffffffffL)), null, null, null, 0L, null, null, 0L, 0, false, 0,
                    null, null, composer, ((itemDirty shr 3) and 0xe) or 0xc30, 0, 65520)
                // Groups close in the reverse order they were opened. A mismatch here would
                // corrupt the composer's group structure.
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
            }
        }
    }
}
