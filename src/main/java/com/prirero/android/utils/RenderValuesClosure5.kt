/*
 * Passes the fragment's rendered text through RenderValues.transformer and writes whatever it
 * returns.
 */
package com.prirero.android.utils

import com.samskivert.mustache.Template
import common.TemplateEngine
import java.io.IOException
import java.io.StringWriter
import java.io.Writer

internal class RenderValuesClosure5 : TemplateEngine.TemplateLambda {

    @Throws(IOException::class)
    override fun render(fragment: Template.Fragment, context: Any?, writer: Writer) {
        // There is no catch here, so a failure while rendering, transforming or writing propagates
        // to the caller.
        val sb = StringWriter()
        fragment.execute(sb)
        var content = sb.toString()
        content = RenderValues.transformer.transform(content)
        writer.write(content)
    }
}
