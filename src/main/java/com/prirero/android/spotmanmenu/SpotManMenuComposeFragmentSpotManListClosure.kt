/*
 * Fills a lazy list with one entry per row and picks the RowContent entry by row type; tab bar
 * rows and any other type render nothing. Clicks on item and profile rows broadcast each of the
 * row's targets locally as an execute-function intent. A profile row can also open the events list
 * from the fragment, and a sync row click calls the view model's onCooldown.
 */
package com.prirero.android.spotmanmenu

import android.content.Intent
import androidx.compose.ui.platform.LocalContext
import com.prirero.android.functions.OpenEventsListFunction
import com.prirero.android.spotmanmenu.rows.HeaderRow
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.ProfileRow
import com.prirero.android.spotmanmenu.rows.Row
import com.prirero.android.spotmanmenu.rows.SyncRow
import com.prirero.android.spotmanmenu.rows.TabBarItemRow
import androidx.compose.foundation.lazy.itemsIndexed
import support.LazyListBuilder
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import support.RowContent

internal class SpotManMenuComposeFragmentSpotManListClosure(
    private val rows: List<Row>,
    private val offline: Boolean,
    private val editable: Boolean,
    private val fragment: SpotManMenuComposeFragment,
) : (LazyListBuilder) -> Unit {

    override fun invoke(builder: LazyListBuilder) {
        // A row counts as last when it ends the list or comes just before a SyncRow: in [item,
        // item, sync], indexes 1 and 2 are last. The index check runs first, so rows[index + 1]
        // stays in range.
        builder.itemsIndexed(
            items = rows,
            key = SpotManListKey,
            contentType = SpotManMenuComposeFragmentSpotManListInvokeInlinedItemsIndexedDefaultClosure1x2(rows),
        ) { index, row ->
            val lastRow = index == rows.lastIndex || rows[index + 1] is SyncRow
            // Read during composition and captured by the click handlers, which cannot read a
            // composition local themselves.
            val context = LocalContext.current
            // With offline true every item row is enabled; otherwise only rows marked
            // availableOffline are.
            when (row) {
                is HeaderRow -> RowContent.headerRow(
                    row = row,
                )

                is ItemRow -> RowContent.itemRow(
                    row = row,
                    lastRow = lastRow,
                    disabled = !offline && !row.availableOffline,
                    onItemClick = {
                        val targets = row.target ?: return@itemRow
                        // Each target is broadcast as a PrireRo function to run
                        targets.forEach { target ->
                            val intent = Intent("com.prirero.android.EXECUTE_PRIRERO_FUNCTION")
                            // One broadcast per target; a null target list returns early and an
                            // empty one sends nothing.
                            intent.putExtra("target", target)
                            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                        }
                    },
                )

                is ProfileRow -> RowContent.profileRow(
                    row = row,
                    editable = editable,
                    onItemClick = {
                        val targets = row.target ?: return@profileRow
                        targets.forEach { target ->
                            val intent = Intent("com.prirero.android.EXECUTE_PRIRERO_FUNCTION")
                            // Same broadcast as for item rows.
                            intent.putExtra("target", target)
                            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                        }
                    },
                    openEventsFunction = {
                        val openEventsListFunction = OpenEventsListFunction()
                        openEventsListFunction.execute(fragment)
                    }
                )

                is SyncRow -> RowContent.syncRow(
                    row = row,
                    last = lastRow,
                    onClick = {
                        fragment.viewModel.onCooldown()
                    },
                )

                is TabBarItemRow -> {}

                else -> {}
            }
        }
    }
}
