package com.prirero.android.fragments

import o.ErrorReporter

/**
 * Reports load failures; the collector argument is ignored.
 */
internal class LoadBlocksErrorHandler : suspend (Any?, Throwable) -> Unit {
	override suspend fun invoke(collector: Any?, e: Throwable) {
		ErrorReporter.report(e)
	}

}
