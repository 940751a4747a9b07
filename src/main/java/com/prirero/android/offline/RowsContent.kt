/*
 * Fills a lazy list with one item per navigation row read from the rows source. Item rows and tab
 * bar rows each compose a RowContent, and rows of any other type show nothing. Tapping an item row
 * broadcasts each of its targets inside the app process, while tapping a tab bar row launches a
 * log event that carries the row title. The row list is read once per invoke for the item count
 * and content types, and the state is read again for each item to decide which row is last.
 */
package com.prirero.android.offline

import android.content.Intent
import androidx.compose.foundation.lazy.LazyItemScope
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.Row
import com.prirero.android.spotmanmenu.rows.TabBarItemRow
import kotlinx.coroutines.launch
import o.ComposableBlock
import o.Composer
import o.HostView
import o.LazyListBuilder
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import o.LogEventEmitter
import o.LogEvents
import o.RowContent
import o.RowsSource
import o.deriveState
import o.items
import o.isTraceInProgress
import o.traceEventStart

class RowsContent(
    private val rowsSource: RowsSource,
    private val view: HostView,
) : (LazyListBuilder) -> Unit {

    override fun invoke(p1: LazyListBuilder) {

        // The rows and rowsCount below are taken from the state's value once, at this call, and
        // the item lambda indexes into that list.
        val rowsState = deriveState { rowsSource.navigationElements }
        val rows = rowsState.rowsOf()
        val rowsCount  = rows.size
        val contentTypes  = ItemsIndexedContentTypes(rows)
        val contentIndexed = ComposableBlock(-1091073711, true)

        contentIndexed.update { __baseItem: LazyItemScope,
                                i: Int,
                                p2: Composer,
                                p3: Int ->
            var changed = p3
            // Bits under mask 14 describe the item scope: if the caller left them unset, they
            // become 4 when the scope changed and 2 when it did not; bits under mask 112 do the
            // same for the index, with 32 and 16.
            if (p3 and 14 == 0) changed =
                changed or if (p2.changed(__baseItem)) 4 else 2
            if (p3 and 112 == 0) {
                changed =
                    changed or if (p2.changed(i)) 32 else 16
            }
            // The body composes unless the masked bits equal 146 while skipping; for example, p3 =
            // 0 with an unchanged scope and index gives 18, and (18 and 731) xor 146 is 128, so
            // the body runs.
            if (changed and 731 xor 146 != 0 || !p2.skipping) {
                val dirty = changed
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1091073711,
                        dirty,
                        -1,
                        "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:179)"
                    )
                }
                val row = rows[i]
                // This compares against the state's current last index, not against rows, so if
                // the value has changed since invoke, the flag follows the newer list.
                val lastRow =
                    i == rowsState.rowsOf().lastIndex
                // Each branch opens a replaceable group with its own key, so the content can be
                // swapped when a position changes row type.
                if (row is ItemRow) {
                    p2.startReplaceableGroup(1718519656)
                    RowContent(
                        row,
                        lastRow,
                        false,
                        {
                            // A null target sends nothing; otherwise there is one local broadcast
                            // per entry, each carrying that entry in the target extra, so only
                            // receivers registered with LocalBroadcastManager in this process get
                            // it.
                            row.target?.forEach { function ->
                                val intent = Intent("com.prirero.android.EXECUTE_PRIRERO_FUNCTION")
                                intent.putExtra("target", function)
                                LocalBroadcastManager.getInstance(view.context)
                                    .sendBroadcast(intent)
                            }
                        },
                        p2,
                        392
                    )
                    p2.endReplaceableGroup()
                } else if (row is TabBarItemRow) {
                    p2.startReplaceableGroup(1718520402)
                    RowContent(
                        row,
                        lastRow,
                        false,
                        {
                            val emitter = LogEvents.emitter()
                            val title = row.title
                            // A null title is sent as an empty string, and the event is launched
                            // on the emitter's own scope, so the click returns without waiting for
                            // it.
                            emitter.scope.launch(block = LogEventEmitter(emitter, true, title.orEmpty()))
                        },
                        p2,
                        392
                    )
                    p2.endReplaceableGroup()
                } else {
                    // Rows of any other type still open and close an empty group, which leaves the
                    // item blank.
                    p2.startReplaceableGroup(1718521042)
                    p2.endReplaceableGroup()
                }
                return@update
            }
            p2.skipToGroupEnd()
        }

        // With no keys, items are identified by position; the count comes from the same list that
        // rows[i] indexes, which keeps i in range.
        p1.items(
            count = rowsCount,
            key = null,
            contentType = contentTypes,
            itemContent = contentIndexed
        )
    }


    companion object {

        /**
         * Reads value on every call, with nothing cached.
         */
        fun androidx.compose.runtime.State<List<Row>>.rowsOf() = value
    }
}
