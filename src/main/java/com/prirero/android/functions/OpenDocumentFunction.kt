/*
 * Runs the "openDocument" app script through the executor from ServiceLocator, passing this
 * function's parameters or an empty map, and logs any exception instead of throwing it.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import com.prirero.android.appscripts.AppScriptsExecutor
import o.AppLogger
import o.ServiceLocator

/**
 * Delegate to [AppScriptsExecutor] to handle "openDocument" APP script.
 *
 * @see PrireRoFunction
 */
class OpenDocumentFunction : PrireRoFunction() {
    override fun execute(mFrg: Fragment) {
        try {
            val executor: AppScriptsExecutor = ServiceLocator.appScriptsExecutor()
            executor.executeAppScript("openDocument", parameters ?: emptyMap())
        } catch (ex: Exception) {
            AppLogger.error(ex)
        }
    }
}
