package com.prirero.android.utils

import java.io.StringWriter
import java.io.Writer
import shared.CompiledTemplate
import shared.TemplateEngine

internal class RenderValuesClosure15 : TemplateEngine.Lambda {
	 override fun execute(arguments: CompiledTemplate.Fragment, data: Any?, out: Writer) {
		val buffer = StringWriter()
		arguments.execute(buffer)
		val value = buffer.toString()

		out.write(RenderValues.valueFormatter.format(value))
   }
}
