/*
 * Immutable day entry for the day picker.
 */
package com.prirero.android.models.agenda

/** One day of the agenda's calendar as its day picker shows it. */
class DayInfo(val date: String, val dayOfWeek: String, val isEnabled: Boolean) {
    /**
     * trim drops the joining space when a part is empty: "Mon" with an empty date gives "Mon".
     */
    fun getAccessibilityText(): String = "$dayOfWeek $date".trim()
}
