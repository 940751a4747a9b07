/*
 * The result is true only when the held event exists and has a non-empty time zone name; a missing
 * event or name gives false.
 */
package common

import app.EventHolder

/** Times show in the event's own zone when the event names one. */
object TimeZoneSettings {
    @JvmStatic
    fun useEventTimeZone(): Boolean = EventHolder.getInstance().prireRoEvent?.timeZoneName?.isNotEmpty() == true
}
