/*
 * Composes one chip per tag. Each label is drawn at 13sp in its parsed font colour, on a rounded
 * 14dp background in its parsed background colour. The chip has 4dp of padding outside the
 * background and 8dp inside it. Each colour comes from ThemeHelper.parseColor with the same
 * fallback value.
 */
package com.prirero.android.offline.sessiondetails

import com.prirero.android.helpers.ThemeHelper
import kotlin.jvm.internal.Intrinsics
import o.BackgroundModifier
import o.Colors
import o.ComposeContext
import o.CompositionTracing
import o.DpValues
import o.PaddingModifier
import o.RoundedShapes
import com.prirero.android.models.agenda.RegularAgendaRowInfo
import o.TextComposable
import o.TextUnits
import o.UiModifier

internal class SessionDetailsFragmentSessionDetailsContentClosure1x1x2x1x1x1(
    private val labels: List<RegularAgendaRowInfo.Tag>
) : (ComposeContext, Int) -> Unit {

    override fun invoke(composer: ComposeContext, changed: Int) {
        // Nothing changed since the last composition: skip the whole group
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val tracer = CompositionTracing.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.offline.sessiondetails.SessionDetailsFragment.SessionDetailsContent.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SessionDetailsFragment.kt:160)",
                    ""
                )
            }
            // A null label becomes an empty string, so every tag still produces a chip.
            labels.map { label ->
                val text = label.label ?: ""
                // 13sp packed as a text unit value
                val fontSize = TextUnits.fromPacked(
                    0x100000000L or (java.lang.Float.floatToIntBits(13.0f).toLong() and 0xffffffffL)
                )
                // The int returned by parseColor is widened to a long and shifted into the upper
                // 32 bits before being wrapped as a colour value.
                val textColor = Colors.fromValue(
                    (ThemeHelper.getOrCreate().parseColor(label.fontColor, -16777216).toLong() shl 32).toULong()
                )
                TextComposable.text(
                    text,
                    PaddingModifier.padding(
                        BackgroundModifier.background(
                            PaddingModifier.padding(UiModifier, DpValues.dp(4.0f)),
                            Colors.fromValue(
                                (ThemeHelper.getOrCreate().parseColor(label.backgroundColor, -16777216).toLong() shl 32).toULong()
                            ),
                            RoundedShapes.rounded(DpValues.dp(14.0f))
                        ),
                        DpValues.dp(8.0f)
                    ),
                    textColor, fontSize,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 3072, 0, 65520
                )
            }
        }
    }
}
