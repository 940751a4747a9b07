package o

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.patched.ArrayMap
import androidx.room.withTransaction
import app.EventHolder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Checks the stored event, keeps listeners waiting for an event and creates local accounts.
 */
class ActiveEventMonitor private constructor(
        @JvmField val mapper: SpanEventMapper,
        @JvmField val scope: CoroutineScope,
        dispatcher: CoroutineDispatcher
        ) {

    /**
     * Runs on the shared application scope; the dispatcher argument is not stored, so the
     * coroutines follow whatever dispatcher that scope carries.
     */
    constructor(mapper: SpanEventMapper) : this(mapper,
            ServiceLocator.applicationScope,
                Dispatchers.Main)

    /**
     * Listeners registered for each event.
     */
    @JvmField
    val listeners: MutableMap<PrireRoEvent, MutableList<ActiveEventListener>> =
            ArrayMap<PrireRoEvent, MutableList<ActiveEventListener>>()

    interface ActiveEventListener {
        fun onEventActive(eventId: PrireRoEvent)
    }

    /**
     * Loads the stored [PrireRoEvent] and returns true if it has the given [eid] and [pid].
     */
    suspend fun isEventActive(eid: String, pid: String): Boolean {
        val event = mapper.db.withTransaction(SpanEventMapperClosure9(mapper))


        // A missing stored event counts as inactive; both ids must match, so a matching eid alone
        // is not enough.
        return event != null && event.eid == eid && event.pid == pid
    }

    /** Registers the given [ActiveEventListener] for [eventId].
     * If [eventId] is already the current event the listener is called right away
     * instead of being stored.
     */
    fun registerListener(eventId: PrireRoEvent, listener: ActiveEventListener) {
        // The current event is read from global state on each call, so a listener for an already
        // active event never enters the map and is never called twice.
        val currentEvent = EventHolder.get().event
        if (currentEvent != null && eventId == currentEvent) {
            listener.onEventActive(currentEvent)
            return
        }
        // Creates the list on first registration for an event; registering the same listener twice
        // stores it twice.
        val eventList = listeners.getOrPut(eventId, { mutableListOf() })
        eventList?.add(listener)
    }

    /**
     * Creates an e-mail account with a random id and invokes [callback] once it is stored.
     */
    fun createAccount(firstName: String, lastName: String, callback: () -> Unit) {
        scope.launch {

            val type: DBAccount.Type = DBAccount.Type.Email
            // The id comes from the shared random generator, so two calls with the same names
            // still give distinct accounts.
            val accountId: String = RandomIds.shared.generator().nextId()

            val account: DBAccount
                    = DBAccount(accountId, type, identifier = firstName, metaData = lastName)
            mapper.insertAccount(account)
            // Called only after the insert returns; if the insert throws, the callback never runs.
            callback()
        }
    }
}
