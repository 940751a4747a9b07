/*
 * Turns a section holding Unix seconds into the Unix seconds of the midnight that starts that day
 * in the device's default zone. In UTC, 90061 gives 86400, and the output is an integer string.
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

internal class RenderValuesClosure13 : TemplateEngine.Lambda {
	 override fun execute(arguments: Template.Fragment, data: Any?, out: Writer) {
		 try {
			 val buffer = StringWriter()
			 arguments.execute(buffer)

			 val s = buffer.toString()
			 // Integer.valueOf limits the input to the Int range, so larger or non-numeric text
			 // throws, is only logged and writes nothing.
			 val ts = Integer.valueOf(s)
			 var timeIntS = ts.toLong() * 1000L
			 val timeZone = DateTimeZone.forID(TimeZone.getDefault().getID())

			 val dateTime = DateTime(timeIntS, timeZone)
			 val dayStart = dateTime.withTimeAtStartOfDay()
			 timeIntS = dayStart.getMillis()/1000L

			 out.write(timeIntS.toInt().toString())
		 } catch (e: Exception) {
			 AppLog.log(RenderValues.TAG, "daystartts failed: " + e.message)
		 }
    }
}
