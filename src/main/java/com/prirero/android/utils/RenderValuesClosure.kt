/*
 * Writes one of two branches of a section whose rendered text looks like
 * "value|limit1|limit2->then|else". The first value is read as a float and checked against each
 * later limit in order, and the then part is written at the first limit that is strictly greater.
 * Otherwise the else part, or an empty string, is written. Text without "->" fails at
 * splitInput[1] and is only logged.
 */
package com.prirero.android.utils

import java.io.StringWriter
import java.io.Writer
import java.util.regex.Pattern
import o.AppLog
import com.samskivert.mustache.Template
import common.TemplateEngine
import o.MustacheHelper

internal class RenderValuesClosure : TemplateEngine.Lambda {

    override fun execute(arguments: Template.Fragment, data: Any?, out: Writer) {

        try {
            var append = ""

            val buffer = StringWriter()
            arguments.execute(buffer)
            val parser = buffer.toString()
            val splitInput = Pattern.compile("->").split(parser)

            val variables = Pattern.compile("\\|").split(splitInput[0])
            val output = Pattern.compile("\\|").split(splitInput[1])

            val variable1 = MustacheHelper.render(output[0], this)
            append = if (output.size > 1) MustacheHelper.render(output[1], this) else ""

            for (i in 1 until variables.size) {

                val variable2 = MustacheHelper.render(variables[0], this)
                val variable3 = MustacheHelper.render(variables[i], this)

                try {
                    // Example: "3|1|5->low|high" skips 3<1, matches 3<5 and writes "low". A limit
                    // that isn't a number is logged, and the next limit is tried.
                    if (variable2.toFloat() < variable3.toFloat()) {
                        append = variable1
                        break
                    }
                } catch (ex: NumberFormatException) {
                    AppLog.log(RenderValues.TAG, "Unable to parse number: " + ex)
                }
            }

            out.write(append)
        } catch(ex: Exception) {
            AppLog.log(RenderValues.TAG, " :: #prirero.less_than failed: unable to execute template from: " + arguments)
        }
    }
}
