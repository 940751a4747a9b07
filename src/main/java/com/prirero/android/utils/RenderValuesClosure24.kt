/*
 * Renders the fragment, then renders that output again as a template against a RenderValues built
 * from the current context. Tags produced by the first pass are therefore expanded.
 */
package com.prirero.android.utils

import o.AppLog
import com.samskivert.mustache.Template
import common.TemplateEngine
import o.MustacheHelper
import java.io.IOException
import java.io.StringWriter
import java.io.Writer

internal class RenderValuesClosure24 : TemplateEngine.TemplateLambda {

    @Throws(IOException::class)
    override fun render(fragment: Template.Fragment, context: Any?, writer: Writer) {
        try {
            val sb = StringWriter()
            fragment.execute(sb)
            // A non-null context that is not a Map makes this cast throw; the catch logs the
            // exception and nothing is written.
            val renderValues = RenderValues(context as Map<String, Any?>?)
            val result: String? = MustacheHelper.render(sb.toString(), renderValues)
            writer.write(result)
        } catch (e: Exception) {
            AppLog.logException(RenderValues.TAG, " :: #prirero.eval failed: unable to execute template from: " + fragment, e)
        }
    }
}
