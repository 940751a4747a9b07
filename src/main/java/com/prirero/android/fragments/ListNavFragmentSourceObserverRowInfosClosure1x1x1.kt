/*
 * Error handler that ignores the value and logs the throwable through the app logger.
 */
package com.prirero.android.fragments

import o.AppLogger


internal class ListNavFragmentSourceObserverRowInfosClosure1x1x1 : suspend (Any?, Throwable) -> Unit {
    override suspend fun invoke(r: Any?, err: Throwable) {
        AppLogger.error(err)
    }
}
