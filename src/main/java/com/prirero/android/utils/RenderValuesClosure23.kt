package com.prirero.android.utils

import com.fasterxml.jackson.databind.ObjectMapper
import o.AppLog
import com.samskivert.mustache.Template
import common.TemplateEngine
import java.io.IOException
import java.io.StringWriter
import java.io.Writer

internal class RenderValuesClosure23 : TemplateEngine.TemplateLambda {

    @Throws(IOException::class)
    override fun render(fragment: Template.Fragment, context: Any?, writer: Writer) {

        val objectMapper: ObjectMapper = ObjectMapperFactory.getObjectMapper()
        val sb = StringWriter()
        fragment.execute(sb)
        val key = sb.toString()
        // "a.b.c" walks nested maps by key; a part under a value that is not a map finds nothing.
        val parts: Array<String> = key.split("\\.".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()
        var current = context
        var result: Any? = null

        try {
            // Only map values are descended into; a part under any other value finds nothing
            for (p in parts) {
                if (current is Map<*, *>) {
                    result = current.get(p)
                    current = result
                } else {
                    result = null
                }
            }
            // A missing key writes an empty string rather than the JSON literal null.
            if (result == null) {
                writer.write("")
                return
            }
            val json: String? = objectMapper.writeValueAsString(result)
            if (json != null) {
                writer.write(json)
            }
        } catch (e: Exception) {
            AppLog.log(RenderValues.TAG, "tojson failed fetching " + key + " with error: " + e.message)
        }
    }
}
