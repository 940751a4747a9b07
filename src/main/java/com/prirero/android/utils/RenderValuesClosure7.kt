/*
 * Shifts an epoch-seconds value from device time to event time when event time zones are enabled.
 * Otherwise the value is written back after parsing as Long, so "007" becomes "7".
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

internal class RenderValuesClosure7 : TemplateEngine.TemplateLambda {

    @Throws(IOException::class)
    override fun render(fragment: Template.Fragment, context: Any?, writer: Writer) {

        val sb = StringWriter()
        fragment.execute(sb)
        // Non-numeric text throws here and, with no catch, reaches the caller.
        var dt: Long = TimeUnit.SECONDS.toMillis(sb.toString().toLong())
        // Applies the event's time zone offset and removes the device's one
        if (TimeZoneSettings.useEventTimeZone()) {
            val prireroEvent: PrireRoEvent = EventProvider.getInstance().currentEvent
            dt += prireroEvent.timeZone.getOffset(dt)
            // For example, with the event at UTC+2 and the device on UTC, input 0 becomes 7200000
            // ms and is written as 7200.
            dt -= DateTimeZone.forID(TimeZone.getDefault().id).getOffset(dt)
        }
        val epoch = TimeUnit.MILLISECONDS.toSeconds(dt)
        writer.write(epoch.toString())
    }
}
