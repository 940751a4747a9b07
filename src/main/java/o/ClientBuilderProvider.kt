/*
 * Creates a ClientBuilder implementation from the locator's retrofit() object on every invocation.
 */
package o

import kotlin.jvm.functions.Function0

object ClientBuilderProvider : Function0<Any> {
    override fun invoke(): ClientBuilder {
        return ServiceLocator.retrofit().create(ClientBuilder::class.java)
    }
}
