/*
 * Splits the fragment's text at "->" and "|" and renders each piece with this lambda as context.
 * It stops at the first later value the first one exceeds as a Float; e.g. "5|7|3->hi|lo" writes
 * "hi".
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
 * succeeds if value 0 is greater than any of the following values.
 */
internal class RenderValuesClosure29 : TemplateEngine.TemplateLambda {

    @Throws(IOException::class)
    override fun render(fragment: Template.Fragment, context: Any?, writer: Writer) {
        try {
            val sb = StringWriter()
            fragment.execute(sb)
            val input: Array<String> = sb.toString().split("->".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()
            val expectedValue: Array<String> = input.get(0).split("\\|".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()
            // Trailing empty parts are dropped, so "hi|" leaves no second template and the failure
            // case writes an empty string.
            val templates: Array<String> = input.get(1).split("\\|".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()
            val truTemplate: String? = MustacheHelper.render(templates.get(0), this)
            var falseTemplate: String? = ""
            if (templates.size > 1) {
                falseTemplate = MustacheHelper.render(templates.get(1), this)
            }
            // Stays false when there is only one value, so "5->hi|lo" writes "lo".
            var greater: Boolean = false
            var counter: Int = 1

            while (counter < expectedValue.size) {
                val leftLoop: String? = MustacheHelper.render(expectedValue.get(0), this)
                val rightLoop: String? = MustacheHelper.render(expectedValue.get(counter), this)

                try {
                    // Strict comparison, so "5|5->hi|lo" writes "lo". A null render throws at !!,
                    // which the inner catch does not handle, so the outer catch logs it and
                    // nothing is written.
                    if (leftLoop!!.toFloat() > rightLoop!!.toFloat()) {
                        greater = true
                        break
                    }
                } catch (e: NumberFormatException) {
                    // A pair that does not parse is logged and the loop continues with the next
                    // value.
                    AppLog.log(RenderValues.TAG, "Unable to parse number: " + e)
                }

                ++counter
            }

            writer.write(if (greater) truTemplate else falseTemplate)
        } catch (e: Exception) {
            AppLog.log(RenderValues.TAG, " :: #prirero.greater_than failed: unable to execute template from: " + fragment)
        }
    }
}
