/*
 * Wraps the locator's span event mapper in a new ThreadName per invocation.
 */
package o

import kotlin.jvm.functions.Function0

object ThreadNameProvider : Function0<Any> {
    override fun invoke(): ThreadName {
        return ThreadName(ServiceLocator.spanEventMapper())
    }
}
