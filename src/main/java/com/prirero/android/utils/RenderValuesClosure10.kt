/*
 * Formats a section holding Unix seconds as a local short time. The rendered text is read as a
 * Long, scaled to milliseconds, placed in the device's default time zone and printed with Joda's
 * locale-dependent short time style. Text that isn't a whole number is logged and nothing is
 * written.
 */
package com.prirero.android.utils

import java.io.StringWriter
import java.io.Writer
import java.util.TimeZone
import o.AppLog
import com.samskivert.mustache.Template
import common.TemplateEngine
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

internal class RenderValuesClosure10 : TemplateEngine.Lambda {
	 override fun execute(arguments: Template.Fragment, data: Any?, out: Writer) {
		try {
			val buffer = StringWriter()
			arguments.execute(buffer)

			val s = buffer.toString()
			var timeIntS = s.toLong() * 1000L
			val timeZone = DateTimeZone.forID(TimeZone.getDefault().getID())
			val dateTime = DateTime(timeIntS, timeZone)

			out.write(DateTimeFormat.shortTime().print(dateTime))
		} catch (e: Exception) {
			AppLog.log(RenderValues.TAG, "shorttime failed: " + e.message)
		}
   }
}
