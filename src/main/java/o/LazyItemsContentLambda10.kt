/*
 * Draws one lazy-list row: it unpacks the scope, index, composer and change flags, and marks
 * whether the scope and the index changed. It then either skips the row or draws items[index] as a
 * simple row.
 */
package o

import androidx.preference.PreferenceGroup
import kotlin.jvm.internal.Intrinsics

class LazyItemsContentLambda10(
    private val items: List<Any?>,
    private val logger: ItemListHost
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ): Any {

        val scope: PreferenceGroup.write = p1 as PreferenceGroup.write
        val index: Int = (p2 as Number).toInt()
        val composer: UiComposer = p3 as UiComposer
        val changed: Int = (p4 as Number).toInt()

        var dirty = changed
        if ((changed and 0xe) == 0) {
            dirty = (if (composer.hasChanged(scope)) 4 else 2) or changed
        }
        // With changed 0 and nothing new, dirty is 2 or 16 = 18, so skipping also needs bit 128
        // from the caller, since 146 = 2 + 16 + 128.
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.hasIntChanged(index)) 32 else 16)
        }
        // Skip the item when neither the scope nor the index changed
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipGroupToEnd()
        } else {
            val tracer = ComposerRuntime.tracer
            if (tracer != null && tracer.isTracing()) {
                Intrinsics.checkNotNullParameter("androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:144)",
                        "")
            }
            // The cast throws if the item at index is not a SimpleListItem, and 8 is passed as
            // fixed change flags.
            ItemRows.simpleItemRow(items[index] as SimpleListItem, logger.handler,
                    composer, 8)
        }
        return Unit
    }
}
