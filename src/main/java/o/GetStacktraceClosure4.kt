/*
 * Loads all stored events in a Room transaction, keeps those whose eid appears among the values in
 * the retry preferences, and registers each kept event again through PushTokenRegistrar.
 */
package o

import com.prirero.android.domain.data.model.PrireRoEvent
import androidx.room.withTransaction
import kotlinx.coroutines.CoroutineScope

class GetStacktraceClosure4 : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A missing preference map falls back to an empty one, so no event is resent.
        val realmStorage: Map<*, *> = PushTokenRegistrar.storage.retryPrefs.all ?: hashMapOf<Any?, Any?>()
        val mapper = ServiceLocator.spanEventMapper()
        val allEvents = mapper.db.withTransaction(SpanEventMapperClosure8(mapper))
        // Only events whose id is among the stored values are handled again
        val eventsToResend = ArrayList<PrireRoEvent>()
        for (event in allEvents) {
            // The match is against preference values, not their keys.
            if (realmStorage.containsValue(event.eid))
                eventsToResend.add(event)
        }
        for (event in eventsToResend)
            PushTokenRegistrar.registerPush(event)
    }
}
