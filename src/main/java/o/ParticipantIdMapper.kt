/*
 * A singleton function mapping each Participant to its pid, typed as Any.
 */
package o

import com.prirero.android.ui.livestream.model.Participant

internal object ParticipantIdMapper : (Participant) -> Any {
    override fun invoke(item: Participant) = item.pid
}
