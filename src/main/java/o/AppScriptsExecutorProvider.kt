/*
 * Builds a new AppScriptsExecutor on each invocation, passing in the local executor that
 * ServiceLocator returns.
 */
package o

import com.prirero.android.appscripts.AppScriptsExecutor

import kotlin.jvm.functions.Function0

object AppScriptsExecutorProvider : Function0<Any> {
    override fun invoke(): AppScriptsExecutor {
        return AppScriptsExecutor(localAppScriptsExecutor = ServiceLocator.localAppScriptsExecutor())
    }
}
