/*
 * Formats epoch seconds from the fragment as a month-day-year date in the device's time zone. For
 * example, 86400 on a UTC device with English names gives "Jan 02, 1970".
 */
package com.prirero.android.utils

import o.AppLog
import com.samskivert.mustache.Template
import common.TemplateEngine
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import java.io.IOException
import java.io.StringWriter
import java.io.Writer
import java.util.TimeZone

internal class RenderValuesClosure8 : TemplateEngine.TemplateLambda {

    @Throws(IOException::class)
    override fun render(fragment: Template.Fragment, context: Any?, writer: Writer) {
        try {
            val sb = StringWriter()
            fragment.execute(sb)
            // The text is parsed as Int, so non-numeric text or a value beyond Int range throws;
            // the catch logs the message and writes nothing.
            val epochTimestamp: Int = sb.toString().toInt()
            val dt = DateTime(epochTimestamp.toLong() * 1000.toLong(), DateTimeZone.forID(TimeZone.getDefault().id))
            val fmt: DateTimeFormatter = DateTimeFormat.forPattern("MMM dd, yyyy")
            writer.write(fmt.print(dt))
        } catch (e: Exception) {
            AppLog.log(RenderValues.TAG, "monthdayyear failed: " + e.message)
        }
    }
}
