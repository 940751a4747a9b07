/*
 * Suspend error handler that passes the throwable to AppLogger.error and ignores the collector
 * argument.
 */
package com.prirero.android.fragments

import o.AppLogger


internal class LoadBlocksErrorHandler : suspend (Any?, Throwable) -> Unit {
	override suspend fun invoke(collector: Any?, e: Throwable) {
		AppLogger.error(e)
	}

}
