/*
 * Writes the first template when the text before "->" is not an empty marker, and the second (or
 * nothing) when it is "", "[]", "{}" or "null". For example, "3->yes|no" writes "yes" and
 * "[]->yes|no" writes "no".
 */
package com.prirero.android.utils

import o.AppLog
import com.samskivert.mustache.Template
import common.TemplateEngine
import o.MustacheHelper
import java.io.IOException
import java.io.StringWriter
import java.io.Writer

internal class RenderValuesClosure9 : TemplateEngine.TemplateLambda {

    @Throws(IOException::class)
    override fun render(fragment: Template.Fragment, context: Any?, writer: Writer) {
        try {
            val sb = StringWriter()
            fragment.execute(sb)
            val input: Array<String> = sb.toString().split("->".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()
            val testKey: String = input.get(0)
            // Dropping trailing empty parts means "yes|" gives only one template, so the empty
            // case writes "".
            val templates: Array<String> = input.get(1).split("\\|".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()
            // Both templates are rendered, with this lambda passed as context, before either is
            // chosen.
            val truTemplate: String? = MustacheHelper.render(templates.get(0), this)
            var falseTemplate: String? = ""
            if (templates.size > 1) {
                falseTemplate = MustacheHelper.render(templates.get(1), this)
            }
            val isEmpty: Boolean = testKey == "" || testKey == "[]" || testKey == "{}" || testKey == "null"
            val result: String? = if (isEmpty) falseTemplate else truTemplate
            writer.write(result)
        } catch (e: Exception) {
            AppLog.log(RenderValues.TAG, " :: #prirero.notempty failed: unable to execute template from: " + fragment)
        }
    }
}
