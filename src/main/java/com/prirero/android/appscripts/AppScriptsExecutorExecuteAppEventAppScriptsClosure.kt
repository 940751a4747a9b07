/*
 * Loads app scripts for an event endpoint and dispatches them by adding client context to the URL,
 * fetching through the executor's repository, then handing results to the executor or to the error
 * handler.
 */
package com.prirero.android.appscripts

import android.net.Uri
import com.prirero.android.models.result.NetworkResult
import common.AppScriptsRepository
import common.ErrorHandler
import kotlinx.coroutines.CoroutineScope
import java.util.Locale
import java.util.TimeZone

internal class AppScriptsExecutorExecuteAppEventAppScriptsClosure(
    private val url: String,
    private val executor: AppScriptsExecutor
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Adds the client context to the request as query parameters.
        val finalEndpoint = Uri.parse(url)
            .buildUpon()
            .appendQueryParameter("platform", "android")
            .appendQueryParameter("env", "native")
            .appendQueryParameter("timezone", TimeZone.getDefault().id)
            .appendQueryParameter("lang", Locale.getDefault().toLanguageTag())
            .toString()

        val result = AppScriptsRepository.getAppScripts(executor.repository, finalEndpoint)

        // Success data must be a map, or the cast throws; entries whose values are not maps are
        // skipped, and each remaining map goes to handleEvents in entry order.
        if (result is NetworkResult.Success) {
            (result.data as Map<*, *>).entries
                .mapNotNull { it.value as? Map<*, *> }
                .forEach { executor.handleEvents(it as Map<String, Any>) }
        }

        // An error result's exception goes to the shared error handler; nothing is dispatched to
        // the executor in that case.
        if (result is NetworkResult.Error) {
            val exception = result.exception
            result.httpCode
            ErrorHandler.handle(exception)
        }
    }
}
