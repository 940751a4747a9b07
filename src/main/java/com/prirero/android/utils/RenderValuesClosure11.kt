/*
 * URL-encodes the rendered section as UTF-8 form data, so "a b&c" becomes "a+b%26c". The result is
 * built in buf first, so a failure logs and writes an empty string rather than partial output.
 */
package com.prirero.android.utils

import java.io.StringWriter
import java.io.Writer
import java.net.URLEncoder
import o.AppLog
import com.samskivert.mustache.Template
import common.TemplateEngine

internal class RenderValuesClosure11 : TemplateEngine.Lambda {
	 override fun execute(arguments: Template.Fragment, data: Any?, out: Writer) {
		val buf = StringBuilder()

		try {

			val buffer = StringWriter()
			arguments.execute(buffer)

			buf.append(URLEncoder.encode(buffer.toString(), "UTF-8"))

		} catch (e: Exception) {
			AppLog.log(RenderValues.TAG, "urlescape failed: " + e.message)
		}

		out.write(buf.toString())
   }
}
