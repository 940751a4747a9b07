/*
 * Splits the fragment's text at "->" and "|", renders each piece with this lambda as context, and
 * parses the values as Float. For example, "5|7|3->hi|lo" writes "hi" because 5 >= 3.
 */
package com.prirero.android.utils

import o.AppLog
import com.samskivert.mustache.Template
import common.TemplateEngine
import o.MustacheHelper
import java.io.IOException
import java.io.StringWriter
import java.io.Writer

/**
 * Expects "value 0|value 1->value for success|value for failure";
 * succeeds if value 0 is greater than or equal to any of the following values.
 */
internal class RenderValuesClosure27 : TemplateEngine.TemplateLambda {

    @Throws(IOException::class)
    override fun render(fragment: Template.Fragment, context: Any?, writer: Writer) {
        try {
            val sb = StringWriter()
            fragment.execute(sb)
            val input: Array<String> = sb.toString().split("->".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()
            val expectedValue: Array<String> = input.get(0).split("\\|".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()
            // Text without a "->" section makes input.get(1) throw; the outer catch logs it and
            // nothing is written.
            val templates: Array<String> = input.get(1).split("\\|".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()
            val truTemplate: String? = MustacheHelper.render(templates.get(0), this)
            var falseTemplate: String? = ""
            if (templates.size > 1) {
                falseTemplate = MustacheHelper.render(templates.get(1), this)
            }
            // Starts false, so a single value, or pairs that never parse, fall through to the
            // second template.
            var greaterOrEqual: Boolean = false
            var counter: Int = 1

            while (counter < expectedValue.size) {
                val leftLoop: String? = MustacheHelper.render(expectedValue.get(0), this)
                val rightLoop: String? = MustacheHelper.render(expectedValue.get(counter), this)

                try {
                    // Comparison is numeric, so "10|9" succeeds, and equal values such as "5|5"
                    // also succeed. A null render makes !! throw NullPointerException, which only
                    // the outer catch handles.
                    if (leftLoop!!.toFloat() >= rightLoop!!.toFloat()) {
                        greaterOrEqual = true
                        break
                    }
                } catch (e: NumberFormatException) {
                    // An unparsable pair is logged and the loop moves on, so "5|x|3" still
                    // succeeds on 3.
                    AppLog.log(RenderValues.TAG, "Unable to parse number: " + e)
                }

                ++counter
            }

            writer.write(if (greaterOrEqual) truTemplate else falseTemplate)
        } catch (e: Exception) {
            AppLog.log(RenderValues.TAG, " :: #prirero.greater_than_or_equal_to failed: unable to execute template from: " + fragment)
        }
    }
}
