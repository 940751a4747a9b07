/*
 * Meeting reply statuses, each with a lowercase label that MeetingBlockCreator matches against
 * status strings ignoring case.
 */
package com.prirero.android.modules.meeting

enum class MeetingStatusType(private val label: String) {
    YES("yes"),
    NO("no"),
    MAYBE("maybe"),
    UNKNOWN("unknown");

    companion object {

        fun labelOf(type: MeetingStatusType): String = type.label
    }
}
