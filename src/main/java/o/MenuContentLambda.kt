/*
 * Renders the menu content as a composable body. It records which of its two parameters changed,
 * skips when they are flagged unchanged and the composer allows skipping, and otherwise draws
 * MenuContent with the scope, the fraction and the accent colour.
 */
package o

import com.prirero.android.helpers.Themer
import kotlin.jvm.internal.Intrinsics
import support.ColorPacker

object MenuContentLambda : Function4<MenuItemScope, Dp, Composer, Int, Unit> {
    override fun invoke(
        scope: MenuItemScope,
        fractionProvider: Dp,
        composer: Composer,
        changed: Int
    ) {
        val fraction = fractionProvider.value
        var changed1 = changed
        // Bits 0x0e carry the scope's state, and zero means unknown, so the scope is compared: 4
        // means changed and 2 means the same.
        if (changed and 0x0e == 0) {
            changed1 = changed or if (composer.changed(scope)) 4 else 2
        }
        // The fraction uses bits 0x70 the same way: 32 means changed and 16 means the same.
        if (changed and 0x70 == 0) {
            changed1 = changed1 or if (composer.changed(fraction)) 32 else 16
        }
        // Skips only when the masked flags equal 0x92, meaning scope and fraction are flagged the
        // same (2 and 16), bit 0x80 is set, and the composer is skipping.
        if (changed1 and 0x2db == 0x92 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val tracer = ComposerHolder.tracer
            if (tracer != null && tracer.isTraceInProgress()) {
                Intrinsics.checkNotNullParameter(
                    "com.prirero.android.spotmanmenu.ComposableSingletons\$SpotManMenuComposeFragmentKt.lambda-1.<anonymous> (SpotManMenuComposeFragment.kt:160)",
                    ""
                )
            }
            val themeColor: Int = Themer.getAccentColor()
            // Only the scope and fraction change bits are passed on, and the accent colour is read
            // again on every run.
            MenuContent.render(
                scope,
                fraction,
                null,
                false,
                false,
                false,
                0L,
                // ARGB color packed into the upper 32 bits
                ColorPacker.pack(themeColor.toULong() shl 32),
                null,
                0.0f,
                false,
                0.0f,
                composer,
                (changed1 and 0x0e) or (changed1 and 0x70),
                0,
                3964
            )
        }
    }
}
