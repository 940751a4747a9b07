/*
 * Passes the rendered section text to RenderValues.valueFormatter and writes what it returns.
 * There is no try block, so any exception from rendering or formatting reaches the caller.
 */
package com.prirero.android.utils

import java.io.StringWriter
import java.io.Writer
import com.samskivert.mustache.Template
import common.TemplateEngine

internal class RenderValuesClosure15 : TemplateEngine.Lambda {
	 override fun execute(arguments: Template.Fragment, data: Any?, out: Writer) {
		val buffer = StringWriter()
		arguments.execute(buffer)
		val value = buffer.toString()

		out.write(RenderValues.valueFormatter.format(value))
   }
}
