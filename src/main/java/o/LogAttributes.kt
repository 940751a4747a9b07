/*
 * Two suspend calls: the current-session renewal reports a Boolean, the event one takes an
 * optional callback.
 */
package o

import com.prirero.android.domain.data.model.PrireRoEvent

/** Renews the server session of the current or a given event. */
interface LogAttributes {
    suspend fun renewCurrentSession(): Boolean

    suspend fun renewSession(event: PrireRoEvent, function: (() -> Unit)?)
}
