/*
 * liveData starts without a value. currentUser is looked up in the event holder on every read and
 * is null when no event is held.
 */
package common

import androidx.lifecycle.MutableLiveData
import app.EventHolder

/** The user's session: its state as live data (true while signed in), and the user of the event they are in. */
class UserSession {
    val liveData = MutableLiveData<Boolean>()

    val currentUser: Map<String, Any>?
        get() = EventHolder.getInstance().event?.user
}
