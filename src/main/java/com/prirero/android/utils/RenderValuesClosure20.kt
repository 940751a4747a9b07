/*
 * Formats the fragment's text, read as epoch seconds, as weekday, month and day in the device's
 * time zone. For example, 86400 on a UTC device with English names gives "Fri, Jan 02".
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

internal class RenderValuesClosure20 : TemplateEngine.TemplateLambda {

    @Throws(IOException::class)
    override fun render(fragment: Template.Fragment, context: Any?, writer: Writer) {
        try {
            val sb = StringWriter()
            fragment.execute(sb)
            // Parsing as Int means any text that is not a whole number within Int range throws.
            // The catch logs it and nothing is written.
            val epochTimestamp: Int = sb.toString().toInt()
            val dt = DateTime(epochTimestamp.toLong() * 1000.toLong(), DateTimeZone.forID(TimeZone.getDefault().id))
            val fmt: DateTimeFormatter = DateTimeFormat.forPattern("EEE, MMM dd")
            writer.write(fmt.print(dt))
        } catch (e: Exception) {
            AppLog.log(RenderValues.TAG, "weekdaydaymonth failed: " + e.message)
        }
    }
}
