/*
 * Returns a new DefaultLog instance every time the provider is invoked.
 */
package o

import kotlin.jvm.functions.Function0

object LogDefaultProvider : Function0<Any> {
    override fun invoke(): DefaultLog {
        return DefaultLog()
    }
}
