/*
 * Pairs event rows with invitation categories. Each defaults to a new empty list, so EventsData()
 * is an empty result.
 */
package o

import com.prirero.android.eventlist.data.EventRowInfo
import com.prirero.android.models.InvitationResponse

import java.util.ArrayList

data class EventsData(
    val eventsRowInfo: List<EventRowInfo> = ArrayList(),
    val categories: List<InvitationResponse.Category> = ArrayList(),
)
