/*
 * Builds a new SetMonitor around the locator's span event mapper per invocation.
 */
package o

import kotlin.jvm.functions.Function0

object MonitorProvider : Function0<Any> {
    override fun invoke(): SetMonitor {
        return SetMonitor(ServiceLocator.spanEventMapper())
    }
}
