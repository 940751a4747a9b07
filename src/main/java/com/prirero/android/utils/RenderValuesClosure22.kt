/*
 * Picks one of two templates by whether the text before "->" is an empty marker. "", "[]", "{}" or
 * "null" write the first; anything else writes the second, or nothing if there is none.
 */
package com.prirero.android.utils

import o.AppLog
import com.samskivert.mustache.Template
import common.TemplateEngine
import o.MustacheHelper
import java.io.IOException
import java.io.StringWriter
import java.io.Writer

internal class RenderValuesClosure22 : TemplateEngine.TemplateLambda {

    @Throws(IOException::class)
    override fun render(fragment: Template.Fragment, context: Any?, writer: Writer) {
        try {
            val sb = StringWriter()
            fragment.execute(sb)
            // Text without "->" makes input.get(1) throw; the catch logs it and nothing is
            // written.
            val input: Array<String> = sb.toString().split("->".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()
            val testKey: String = input.get(0)
            val templates: Array<String> = input.get(1).split("\\|".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()
            // Both branches are rendered before the choice, with this lambda passed as their
            // context rather than the enclosing one.
            val truTemplate: String? = MustacheHelper.render(templates.get(0), this)
            var falseTemplate: String? = ""
            if (templates.size > 1) {
                falseTemplate = MustacheHelper.render(templates.get(1), this)
            }
            // Only exact matches count, so " []" with a leading space is not empty.
            val isEmpty: Boolean = testKey == "" || testKey == "[]" || testKey == "{}" || testKey == "null"
            val result: String? = if (isEmpty) truTemplate else falseTemplate
            writer.write(result)
        } catch (e: Exception) {
            AppLog.log(RenderValues.TAG, " :: #prirero.empty failed: unable to execute template from: " + fragment)
        }
    }
}
