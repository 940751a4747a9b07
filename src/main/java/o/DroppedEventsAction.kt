/*
 * Notification action that turns the bundle's "events" string into a list of targets and sends
 * each one as a local "EXECUTE_PRIRERO_FUNCTION" broadcast. Each target is first rendered through
 * MustacheHelper. The string is read as a JSON list when Jackson can parse it, and is otherwise
 * used whole as a single target.
 */
package o

import android.content.Intent
import android.os.Bundle
import com.prirero.android.helpers.NotificationHelper
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues

class DroppedEventsAction(private val bundle: Bundle) : NotificationAction() {

    init {
        NotificationHelper.SingletonHolder.getInstance()
    }

    override fun execute() {
        val objMapper = ObjectMapperFactory.getObjectMapper()
        val eventsJson = bundle.getString("events")
        val events = mutableListOf<String>().apply {
            if (eventsJson != null) {
                // Stays null when Jackson cannot read the string as a list, so the branch below
                // keeps the raw text; e.g. ["a","b"] gives two targets and plain a gives one.
                var jsonReadEvents: List<String>? = null

                try {
                    @Suppress("UNCHECKED_CAST")
                    jsonReadEvents = objMapper.readValue(eventsJson, List::class.java) as List<String>
                } catch (e: Exception) { }

                if (jsonReadEvents != null) {
                    addAll(jsonReadEvents)
                } else {
                    eventsJson?.let { add(it) }
                }
            }
        }

        events.forEach {
            val gsonValueReplacer = RenderValues()
            // The try sits inside the loop, so a render or send failure skips only that target and
            // the rest are still broadcast.
            try {
                val intent = Intent("com.prirero.android.EXECUTE_PRIRERO_FUNCTION").apply {
                    putExtra("target", MustacheHelper.render(it, gsonValueReplacer))
                }

                ServiceLocator.localBroadcasts().sendBroadcast(intent)
            } catch (e: Exception) { }

        }

        val notification = bundle.getString("notification")
        val data = bundle.getString("payload")

        try {
            @Suppress("UNCHECKED_CAST")
            val map: Map<String, Any> = objMapper.readValue(data, Map::class.java) as Map<String, Any>
            val flushRepl = map["flushrepl"]
            val type = map["type"]
            val eid = map["eid"]
            val pid = map["pid"]
        } catch (e: Exception) { }
    }
}
