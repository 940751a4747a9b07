package o

import androidx.preference.PreferenceGroup
import kotlin.jvm.internal.Intrinsics

internal class LazyRowItemsBuilder(
    private val eventsState: `LazyDslKt$LazyRow$1`<List<`RumRawEvent$UpdateViewLoadingTime`>>,
    private val trace: getStackTrace,
    private val lazyViewModel: Lazy<onStopResourceWithError>
) : (`BorderKt$border_ziNgDLE$$inlined$debugInspectorInfo$1`) -> Unit {

    override fun invoke(listScope: `BorderKt$border_ziNgDLE$$inlined$debugInspectorInfo$1`) {
        val items = `getStackTrace$20$1$1$2`.write(eventsState)
        val activity = trace
        val lazy = lazyViewModel
        val contentType = ItemKeyProvider
        val size = items.size
        val contentTypeAt: (Int) -> Any? = { position -> contentType(items[position]) }
        val itemContent = { itemScope: PreferenceGroup.write, position: Int, composer: `IntrinsicMeasureBlocks$VerticalMaxHeight$1$2`, changed: Int ->
            var dirty = changed
            if ((changed and 0xe) == 0) {
                dirty = (if (composer.changed(itemScope)) 4 else 2) or changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changed(position)) 32 else 16)
            }
            if ((dirty and 0x2db) == 146 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val tracing = `IntrinsicMeasureBlocks$VerticalMaxHeight$1`.tracer
                if (tracing != null && tracing.isTraceInProgress()) {
                    Intrinsics.checkNotNullParameter("androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:144)", "")
                }
                // position comes from the list scope within 0 until size, taken from this same
                // items snapshot, so indexing stays in range.
                val event = items[position]
                activity.write(event, `getStackTrace$20$1$1`.AudioAttributesCompatParcelizer(lazy), composer, 72)
            }
        }
        // The lambda is held with a fixed key and tracking on, so the composer can reuse item
        // content across recompositions.
        val itemLambda = SaveableStateSaver(-632812321, true)
        itemLambda.update(itemContent)
        // Null keys mean items are identified by position only.
        listScope.AudioAttributesCompatParcelizer(size, null, contentTypeAt, itemLambda)
    }
}
