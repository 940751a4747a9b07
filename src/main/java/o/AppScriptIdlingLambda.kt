/*
 * Suspend function that ignores its argument and calls the executor's getEspressoIdlingResource,
 * discarding the result.
 */
package o

import com.prirero.android.appscripts.AppScriptsExecutor

class AppScriptIdlingLambda(
     private val executor: AppScriptsExecutor,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        executor.getEspressoIdlingResource()
    }

}
