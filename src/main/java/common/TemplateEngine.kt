/*
 * Wraps JMustache. Lambda turns the library's two-argument execute into a call that also receives
 * frag.context(), the data the section is rendered with, and TemplateLambda forwards that call to
 * render.
 */
package common

import com.samskivert.mustache.Mustache
import com.samskivert.mustache.Template
import java.io.Writer

/** The app's Mustache templates (JMustache): its lambdas also get the context that the section is rendered with. */
object TemplateEngine {
    interface Lambda : Mustache.Lambda {
        fun execute(arguments: Template.Fragment, data: Any?, out: Writer)

        override fun execute(frag: Template.Fragment, out: Writer) = execute(frag, frag.context(), out)
    }

    interface TemplateLambda : Lambda {
        fun render(fragment: Template.Fragment, context: Any?, writer: Writer)

        override fun execute(arguments: Template.Fragment, data: Any?, out: Writer) = render(arguments, data, out)
    }

    /**
     * Returns a new compiler with the library's default settings.
     */
    @JvmStatic
    fun compiler(): Mustache.Compiler = Mustache.compiler()
}
