package o

import com.prirero.android.domain.data.model.PrireRoEvent
import org.joda.time.DateTime

internal class EventHandler(
    private val prefs: EventPreferences,
    private val latestToken: Any?
) : (PrireRoEvent) -> Unit {

    override fun invoke(newEvent: PrireRoEvent) {
        EventPreferences.setEventId(prefs, newEvent.eid)
        EventPreferences.setEventTimestamp(prefs, DateTime.now())
        // React only when the current token differs from the one captured on creation
        if (EventPreferences.currentToken() != latestToken) EventPreferences.handleTokenChange()
    }
}
