/*
 * Builds a RumEventTracer from the span event mapper, a Logger created through gson(), and the
 * locator's existing rumEventTracer.
 */
package o

import kotlin.jvm.functions.Function0

object RumEventTracerProvider : Function0<Any> {
    override fun invoke(): RumEventTracer {
        val mapper = ServiceLocator.spanEventMapper()
        val logger = ServiceLocator.gson().create(Logger::class.java)
        return RumEventTracer(mapper, logger, ServiceLocator.rumEventTracer())
    }
}
