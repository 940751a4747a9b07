/*
 * Writes the section's template source as written, tags included, without rendering it against the
 * current data.
 */
package com.prirero.android.utils

import java.io.Writer
import com.samskivert.mustache.Template
import common.TemplateEngine

internal class RenderValuesClosure16 : TemplateEngine.Lambda {
    override fun execute(arguments: Template.Fragment, data: Any?, out: Writer) {
        out.write(arguments.decompile())
    }
}
