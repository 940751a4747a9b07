/*
 * Obtains a NoOpSpanEventMapper implementation from the locator's retrofit() object on each
 * invocation.
 */
package o

import kotlin.jvm.functions.Function0

object NoOpSpanEventMapperProvider : Function0<Any> {
    override fun invoke(): NoOpSpanEventMapper {
        return ServiceLocator.retrofit().create(NoOpSpanEventMapper::class.java)
    }
}
