/*
 * Escapes the fragment's text for use inside a JSON string literal, without adding surrounding
 * quotes.
 */
package com.prirero.android.utils

import o.AppLog
import com.samskivert.mustache.Template
import common.TemplateEngine
import org.json.JSONObject
import java.io.IOException
import java.io.StringWriter
import java.io.Writer

internal class RenderValuesClosure3 : TemplateEngine.TemplateLambda {

    @Throws(IOException::class)
    override fun render(fragment: Template.Fragment, context: Any?, writer: Writer) {
        try {
            val sb = StringWriter()
            fragment.execute(sb)
            val rawContent: String = sb.toString()
            val quoted: String = JSONObject.quote(rawContent)
            // quote wraps its result in double quotes, which the substring strips. For example,
            // the text a"b is written as a\"b, and empty text yields "" and then nothing.
            writer.write(quoted.substring(1,quoted.length - 1))
        } catch (e: Exception) {
            AppLog.log(RenderValues.TAG, "jsonescape failed with " + fragment)
        }
    }
}
