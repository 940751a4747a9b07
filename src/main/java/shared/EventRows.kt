package shared

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.InvitationResponse

/** The event list's content: the stored events and the accounts' invitations. */
data class EventRows(
    val events: List<PrireRoEvent>,
    val isFlagEnabled: Boolean,
    val invitations: List<InvitationResponse> = emptyList(),
) {
    fun withInvitations(invitations: List<InvitationResponse>): EventRows = copy(invitations = invitations)
}
