/*
 * Returns a new DefaultResource instance each time the provider is invoked.
 */
package o

import kotlin.jvm.functions.Function0

object ResourceDefaultProvider : Function0<Any> {
    override fun invoke(): DefaultResource {
        return DefaultResource()
    }
}
