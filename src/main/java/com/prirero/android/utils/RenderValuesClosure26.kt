/*
 * Normalizes the fragment's text to the literal "true" or "false". "1" and "0" map directly and
 * anything else goes through toBoolean.
 */
package com.prirero.android.utils

import o.AppLog
import com.samskivert.mustache.Template
import common.TemplateEngine
import java.io.IOException
import java.io.StringWriter
import java.io.Writer

internal class RenderValuesClosure26 : TemplateEngine.TemplateLambda {

    @Throws(IOException::class)
    override fun render(fragment: Template.Fragment, context: Any?, writer: Writer) {
        try {
            val sb = StringWriter()
            fragment.execute(sb)
            val rawContent: String = sb.toString()
            var boolean: Boolean
            try {
                if (rawContent == "0") {
                    boolean = false
                } else if (rawContent == "1") {
                    boolean = true
                } else {
                    // toBoolean is true only for "true" in any letter case, so "TRUE" gives true
                    // while "yes" or " 1" give false.
                    boolean = rawContent.toBoolean()
                }
            } catch (e: Exception){
                boolean = false
            }
            writer.write(boolean.toString())
        } catch (e: Exception) {
            AppLog.log(RenderValues.TAG, "jsonboolean failed with " + fragment)
        }
    }
}
