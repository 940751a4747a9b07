/*
 * On invoke, reads the executor's espressoIdlingResource property; the collector argument is not
 * read.
 */
package o

import com.prirero.android.appscripts.AppScriptsExecutor

class ExecutorIdlingCoroutine(private val executor: AppScriptsExecutor) {

    suspend operator fun invoke(collector: Any?) {
        executor.espressoIdlingResource
    }
}
