/*
 * Writes the rendered section minus its last character, so "a,b," becomes "a,b". Empty text writes
 * an empty string instead of failing in substring.
 */
package com.prirero.android.utils

import android.text.TextUtils
import java.io.StringWriter
import java.io.Writer
import com.samskivert.mustache.Template
import common.TemplateEngine

internal class RenderValuesClosure19 : TemplateEngine.Lambda {

	override fun execute(arguments: Template.Fragment, data: Any?, out: Writer) {

		val buffer = StringWriter()
		arguments.execute(buffer)

		val input = buffer.toString()
		val output = if (!TextUtils.isEmpty(input)) input.substring(0, input.length - 1) else ""

		out.write(output)
	}
}
