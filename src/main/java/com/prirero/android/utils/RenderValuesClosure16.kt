package com.prirero.android.utils

import java.io.Writer
import shared.CompiledTemplate
import shared.TemplateEngine

internal class RenderValuesClosure16 : TemplateEngine.Lambda {
    override fun execute(arguments: CompiledTemplate.Fragment, data: Any?, out: Writer) {
        out.write(arguments.rawText())
    }
}
