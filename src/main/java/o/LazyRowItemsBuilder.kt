/*
 * Fills a lazy list with one entry per DiagnosticsSection in the observed list. Each entry looks
 * up its section by position and draws it through trace.DiagnosticsSectionView, together with the
 * view model taken from the lazy holder. Every position gets null as its content type through
 * ItemKeyProvider, and no key function is given.
 */
package o

import androidx.preference.PreferenceGroup
import kotlin.jvm.internal.Intrinsics

internal class LazyRowItemsBuilder(
    private val eventsState: ObservedState<List<DiagnosticsSection>>,
    private val trace: getStackTrace,
    private val lazyViewModel: Lazy<DiagnosticsViewModel>
) : (androidx.compose.foundation.lazy.LazyListScope) -> Unit {

    override fun invoke(listScope: androidx.compose.foundation.lazy.LazyListScope) {
        // Read once per invoke; size and every items[position] lookup use this same list, so they
        // stay consistent within one build.
        val items = eventsState.value
        val activity = trace
        val lazy = lazyViewModel
        val contentType = ItemKeyProvider
        val size = items.size
        // Every position maps to null, so all rows share one content type; position must be below
        // size.
        val contentTypeAt: (Int) -> Any? = { position -> contentType(items[position]) }
        val itemContent = { itemScope: androidx.compose.foundation.lazy.LazyItemScope, position: Int, composer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`, changed: Int ->
            var dirty = changed
            if ((changed and 0xe) == 0) {
                dirty = (if (composer.changed(itemScope)) 4 else 2) or changed
            }
            if ((changed and 0x70) == 0) {
                // Position selects which section a row shows, so a changed position must mark the
                // row dirty.
                dirty = dirty or (if (composer.changed(position)) 32 else 16)
            }
            if ((dirty and 0x2db) == 146 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val tracing = `IntrinsicMeasureBlocks$VerticalMaxHeight$1`.tracer
                if (tracing != null && tracing.isTraceInProgress()) {
                    Intrinsics.checkNotNullParameter("androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:144)", "")
                }
                val event = items[position]
                // The view model is fetched through DiagnosticsViewModelContent.eventSink each
                // time a row composes.
                activity.DiagnosticsSectionView(event, DiagnosticsViewModelContent.eventSink(lazy), composer, 72)
            }
        }
        val itemLambda = SaveableStateSaver(-632812321, true)
        // Stores itemContent in the holder before the holder is handed to lazyItems along with
        // size and contentTypeAt.
        itemLambda.update(itemContent)
        listScope.lazyItems(size, null, contentTypeAt, itemLambda)
    }
}
