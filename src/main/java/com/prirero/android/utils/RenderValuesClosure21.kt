/*
 * Formats an epoch-seconds value with a Joda pattern, both taken from the fragment's text. The
 * text is split on its last comma, so the pattern may itself contain commas.
 */
package com.prirero.android.utils

import com.samskivert.mustache.Template
import common.TemplateEngine
import o.AppLogger
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import java.io.StringWriter
import java.io.Writer
import java.util.Date

/**
 * Date formatting expects a date pattern and epoch value (in seconds)
 * e.g. "YYYY-ww,1426780800" -> 2015-12 (year-week of year)
 */
internal class RenderValuesClosure21 : TemplateEngine.TemplateLambda {

    override fun render(fragment: Template.Fragment, context: Any?, writer: Writer) {
        try {
            val sb = StringWriter()
            fragment.execute(sb)
            // Trailing empty parts are dropped, so "yyyy,0," still yields the value 0. Text with
            // no comma makes a single part, used as both pattern and value.
            val input: Array<String> = sb.toString().split(",".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()
            var pattern: String = input.get(0)
            val dateValue: String = input.get(input.size - 1)
            if (input.size > 2) {
                // Rejoins the middle parts, e.g. "EEE, MMM dd,0" gives the pattern "EEE, MMM dd"
                // and the value "0".
                for (i in 1..input.size - 2) {
                    pattern += "," + input.get(i)
                }
            }
            // Multiplying as Long keeps the seconds-to-milliseconds step from overflowing Int.
            // DateTime(date) then uses Joda's default time zone.
            val date = Date(dateValue.toLong() * 1000)
            val dt = DateTime(date)
            val fmt: DateTimeFormatter = DateTimeFormat.forPattern(pattern)
            writer.write(fmt.print(dt))
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }
}
