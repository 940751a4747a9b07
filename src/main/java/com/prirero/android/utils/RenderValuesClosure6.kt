/*
 * Converts an epoch-seconds value from the event's time zone to the device's when the setting
 * enables event time zones, and writes it back as epoch seconds.
 */
package com.prirero.android.utils

import com.prirero.android.domain.data.model.PrireRoEvent
import com.samskivert.mustache.Template
import app.EventHolder as EventProvider
import common.TemplateEngine
import common.TimeZoneSettings
import org.joda.time.DateTimeZone
import java.io.IOException
import java.io.StringWriter
import java.io.Writer
import java.util.TimeZone
import java.util.concurrent.TimeUnit

internal class RenderValuesClosure6 : TemplateEngine.TemplateLambda {

    @Throws(IOException::class)
    override fun render(fragment: Template.Fragment, context: Any?, writer: Writer) {
        val sb = StringWriter()
        fragment.execute(sb)
        // The text is read as Int, so anything not a whole number within Int range throws, and
        // with no catch it reaches the caller.
        var dt: Long = sb.toString().toInt().toLong()
        dt = TimeUnit.SECONDS.toMillis(dt)
        // Removes the event's time zone offset and applies the device's one
        if (TimeZoneSettings.useEventTimeZone()) {
            val prireroEvent: PrireRoEvent = EventProvider.getInstance().currentEvent
            dt -= prireroEvent.timeZone.getOffset(dt)
            // The device offset is taken at the already shifted instant. For example, with the
            // event at UTC+2 and the device on UTC, input 7200 gives 0.
            dt += DateTimeZone.forID(TimeZone.getDefault().id).getOffset(dt)
        }
        val epoch = TimeUnit.MILLISECONDS.toSeconds(dt)
        writer.write(epoch.toString())
    }
}
