/*
 * Creates a LocalAppScriptsExecutor from rumMonitor.value, which is read from ServiceLocator at
 * the moment the provider is invoked.
 */
package o

import com.prirero.android.appscripts.LocalAppScriptsExecutor

import kotlin.jvm.functions.Function0

object LocalAppScriptsExecutorProvider : Function0<Any> {
    override fun invoke(): LocalAppScriptsExecutor {
        val value = ServiceLocator.rumMonitor.value
        return LocalAppScriptsExecutor(value)
    }
}
