/*
 * Holds one composable lambda, created once in the object's initializer, that draws a feed item.
 * Given a FeedItem, a FractionProvider, the Composer and the caller's change mask, it reads the
 * provider's fraction, asks the composer which inputs changed when the mask does not say, and then
 * either skips to the group end or calls RenderItem with the item, the fraction and the current
 * accent colour.
 */
package o

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import com.prirero.android.helpers.Themer
import java.util.UUID

object RumMonitorBuilder {
    /**
     * Its Int argument is the caller's change mask; the instance is cast to this plain function
     * type after creation.
     */
    val lambda: Function4<FeedItem, FractionProvider, Composer, Int, Unit>

    init {
        // The first argument keys this lambda's group and is passed again as the trace key below.
        lambda = composableLambdaInstance(
            967071890,  /* tracked= */false,
            { user: FeedItem, guildX: FractionProvider, composer: Composer, i: Int ->
                val guildX = guildX.fraction
                // Bits 0xe / 0x70 of the mask hold the change state of the first and second argument
                var `$dirty` = i
                // The second parameter is shadowed by its fraction, so the change check and
                // RenderItem both see the fraction value, not the provider.
                if ((i and 0xe) == 0) {
                    // A slot left at zero by the caller means the change state is unknown, so
                    // the composer is asked; 4 marks changed, 2 marks unchanged.
                    `$dirty` = `$dirty` or (if (composer.changed(user)) 4 else 2)
                }
                if ((i and 0x70) == 0) {
                    // Same check for the second argument, shifted into its slot: 0x20 is
                    // changed, 0x10 is unchanged.
                    `$dirty` = `$dirty` or (if (composer.changed(guildX)) 0x20 else 0x10)
                }
                // When neither argument changed (bits read 0b10 in each two-bit slot) and the
                // composer allows skipping, the previous output is reused and RenderItem is
                // not called.
                if ((`$dirty` and 0x2db) == 0x92 && composer.skipping) {
                    // Skipping also needs bit 0x80 from the caller's mask, since 0x92 includes it
                    // and neither check above sets it; example: i = 0 with both inputs unchanged
                    // gives 0x12, which does not match, so RenderItem runs.
                    composer.skipToGroupEnd()
                } else {
                    // The trace key matches the one given to composableLambdaInstance.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            967071890, `$dirty`, -1,
                            "com.prirero.android.homefeed.ComposableSingletons\$HomeFeedComposeFragmentKt.lambda-1.<anonymous> (HomeFeedComposeFragment.kt:146)"
                        )
                    }
                    // The accent colour is read on every recomposition that is not skipped, so
                    // a theme change shows up on the next redraw of the item.
                    val color = Themer.getAccentColor()
                    // Only the item, the fraction and the tint are passed; 3964 marks the other parameters as defaulted
                    RenderItemKt.RenderItem(
                        user,
                        guildX,
                        null,
                        false,
                        false,
                        false,
                        0L,
                        Color(color),
                        null,
                        0.0f,
                        false,
                        0.0f,
                        composer,
                        (`$dirty` and 0xe) or (`$dirty` and 0x70),
                        0,
                        3964
                    )
                }
            }
        ) as Function4<FeedItem, FractionProvider, Composer, Int, Unit>
    }
}
