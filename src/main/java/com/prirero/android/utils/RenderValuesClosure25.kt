/*
 * Writes the first template when every later pipe-separated value matches the first without regard
 * to case. Otherwise it writes the second template, or nothing; e.g. "ABC|abc->same|diff" writes
 * "same".
 */
package com.prirero.android.utils

import o.AppLog
import com.samskivert.mustache.Template
import common.TemplateEngine
import o.MustacheHelper
import java.io.IOException
import java.io.StringWriter
import java.io.Writer

internal class RenderValuesClosure25 : TemplateEngine.TemplateLambda {

    @Throws(IOException::class)
    override fun render(fragment: Template.Fragment, context: Any?, writer: Writer) {
        try {
            val sb = StringWriter()
            fragment.execute(sb)
            val input: Array<String> = sb.toString().split("->".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()
            // These splits keep trailing empty parts, so "x|->a|b" compares "x" with "" and writes
            // "b".
            val expectedValue: Array<String> = input.get(0).split("\\|".toRegex()).toTypedArray()
            val templates: Array<String> = input.get(1).split("\\|".toRegex()).toTypedArray()
            val truTemplate: String? = MustacheHelper.render(templates.get(0), this)
            var falseTemplate: String? = ""
            if (templates.size > 1) {
                falseTemplate = MustacheHelper.render(templates.get(1), this)
            }
            // Starts true, so a single value with nothing to compare against always takes the
            // first template.
            var equals: Boolean = true
            var counter: Int = 1

            while (counter < expectedValue.size) {
                // The first value is rendered again on each pass. If that render is null, the
                // comparison is skipped and counts as a match.
                val leftLoop: String? = MustacheHelper.render(expectedValue.get(0), this)
                val rightLoop: String? = MustacheHelper.render(expectedValue.get(counter), this)
                if (leftLoop != null && !leftLoop.equals(rightLoop, ignoreCase = true)) {
                    equals = false
                    break
                }
                ++counter
            }
            writer.write(if (equals) truTemplate else falseTemplate)
        } catch (e: Exception) {
            AppLog.log(RenderValues.TAG, " :: #prirero.equals_to failed: unable to execute template from: " + fragment)
        }
    }
}
