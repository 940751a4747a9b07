/*
 * Models one row of an event list: either a header keyed by a time-status value, or an event or
 * invitation row keyed by its pid and eid. Equality and hashing use only that key. timeStatus()
 * classifies a row, and category() uses that status as a fallback when no category matches
 * categoryId.
 */
package com.prirero.android.eventlist.data

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.EventListViewModel.EventTimeStatus
import com.prirero.android.models.Invitation
import com.prirero.android.models.InvitationResponse
import com.prirero.android.ui.inflaters.rowinfo.RowInfo
import app.EventHolder
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.util.LinkedHashMap
import java.util.Locale

open class EventRowInfo : RowInfo {
    @JvmField
    var type: Type = Type.HEADER
    @JvmField
    var event: PrireRoEvent? = null
    @JvmField
    var invitation: Invitation? = null
    @JvmField
    var eventKey: String? = null
    @JvmField
    var timeZone: DateTimeZone? = null
    @JvmField
    var stageStatus: StageStatus? = null
    @JvmField
    var title: String? = null
    @JvmField
    var subtitle: String? = null
    @JvmField
    var username: String? = null
    @JvmField
    var categoryId: String? = null

    @JvmField
    var startDate: DateTime? = null

    @JvmField
    var endDate: DateTime? = null
    /**
     * Header rows store the time-status value here; other rows store "pid:eid", where a null id is
     * written as "null" (pid "7", eid null gives "7:null").
     */
    private var key: String

    constructor(timeStatusKey: String) {
        key = timeStatusKey
        type = Type.HEADER
    }

    constructor(type: Type, pid: String?, eid: String?) {
        this.type = type
        key = "${pid}:${eid}"
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }

    /**
     * Type and the mutable fields are ignored, so two rows built from the same pid and eid are
     * equal even if their contents differ.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is EventRowInfo -> false
            else -> key == other.key
        }
    }

    /**
     * The checks run in priority order: active event, testing stage, unknown dates, then the date
     * range. Non-header rows that reach the date checks must have both dates set, or the !!
     * throws.
     */
    fun timeStatus(): EventTimeStatus {
        if (type == Type.HEADER) {
            return EventTimeStatus.fromValue(key)

        } else {
            // Uses reference identity, so an equal but separate event object is not reported as
            // SELECTED.
            if (event != null && EventHolder.get().activeEvent != null && event === EventHolder.get().activeEvent)
                return EventTimeStatus.SELECTED

            val status = stageStatus
            if (status != null && status == StageStatus.TESTING) {
                return EventTimeStatus.TESTING
            }

            // The dates are compared by reference to the shared unknown marker, not by value.
            if (startDate === PrireRoEvent.UNKNOWN_DATE_TIME || endDate === PrireRoEvent.UNKNOWN_DATE_TIME) {
                return EventTimeStatus.UNKNOWN
            }

            return when {
                endDate!!.isBeforeNow -> EventTimeStatus.PAST
                startDate!!.isAfterNow -> EventTimeStatus.UPCOMING
                else -> EventTimeStatus.CURRENT
            }
        }
    }

    fun category(
        categoryLabels: LinkedHashMap<String, InvitationResponse.Category>,
        categories: LinkedHashMap<String, Pair<InvitationResponse.Category, EventRowInfo>>
    ): InvitationResponse.Category? {
        // Unlike timeStatus(), this matches the active event by eid. Labels are looked up by the
        // lowercased status name, such as "past".
        if (EventHolder.get().activeEvent != null && event != null && event!!.eid == EventHolder.get().activeEvent!!.eid)
            return categoryLabels[timeStatus().name.lowercase(Locale.getDefault())]

        val categoryKey = categoryId
        return if (categoryKey != null) {
            val entry = categories[categoryKey]

            // A categoryId with no entry in categories falls back to the time-status label.
            if (entry != null)
                entry.first
            else
                categoryLabels[timeStatus().name.lowercase(Locale.getDefault())]

        } else {
            categoryLabels[timeStatus().name.lowercase(Locale.getDefault())]
        }
    }

    enum class StageStatus(private val value: String) {
        PRODUCTION("PRODUCTION"), TESTING("TESTING"), UNKNOWN("UNKNOWN");

        companion object {
            @JvmStatic
            fun fromStage(value: String?): StageStatus = when {
                PRODUCTION.value.equals(value, ignoreCase = true) -> PRODUCTION
                TESTING.value.equals(value, ignoreCase = true) -> TESTING
                else -> UNKNOWN
            }
        }
    }

    enum class Type { EVENT, INVITATION, HEADER }

    companion object {
        private const val serialVersionUID = -4495443267116930104L
    }
}
