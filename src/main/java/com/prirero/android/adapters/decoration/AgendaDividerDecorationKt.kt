@file:JvmName("AgendaDividerDecorationKt")

package com.prirero.android.adapters.decoration

import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import kotlin.math.max
import org.joda.time.LocalDate

/**
 * Returns the id of the session running now; otherwise the id of the row before today's
 * next upcoming session, or an empty string when there is none.
 */
fun AgendaDayRecyclerAdapter.findCurrentOrNextSessionId(): String {
    // Rows come from the adapter's current snapshot; only rows with both timestamps count.
    val rows =
        snapshot()
            .items

    // Timestamps are compared in whole seconds.
    val utcSecond = System.currentTimeMillis() / 1000

    val timedRows =
        rows
            .filter { it.startTimestamp != null && it.endTimestamp != null }

    // A session runs now when start <= now <= end, both inclusive; if several overlap, the last
    // one wins.
    val currentSessionRow =
        timedRows
            .lastOrNull { agendaInfo ->
                utcSecond <= agendaInfo.endTimestamp!!.toLong() &&
                    agendaInfo.startTimestamp!!.toLong() <= utcSecond
            }

    if (currentSessionRow != null) {
        return currentSessionRow.id
    }

    val today = LocalDate(utcSecond * 1000)

    timedRows.forEachIndexed { index, agendaInfo ->
        val start = agendaInfo.startTimestamp!!.toLong()
        val day = LocalDate(start * 1000)

        // Only the day of year is compared, so a matching day in another year also counts.
        if (day.dayOfYear == today.dayOfYear && start > utcSecond) {
            // Returns the row before the upcoming one, or the first row when it is at index 0; the
            // index comes from the timed rows but is used on all rows.
            val previousIndex = max(0, index - 1)
            return rows[previousIndex].id
        }
    }

    return ""
}
