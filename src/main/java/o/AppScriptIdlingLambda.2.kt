/*
 * Suspend callback that ignores its argument and reads the executor's espresso idling resource
 * property.
 */
package o

import com.prirero.android.appscripts.AppScriptsExecutor

class AppScriptIdlingLambda(private val executor: AppScriptsExecutor) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        executor.espressoIdlingResource
    }
}
