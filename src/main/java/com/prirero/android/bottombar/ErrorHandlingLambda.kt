package com.prirero.android.bottombar

import o.AppLogger


// Reports any error raised while collecting the navigation source.
internal class ErrorHandlingLambda : suspend (Any?, Throwable) -> Unit {
    override suspend fun invoke(collector: Any?, e: Throwable) {
        // Only reports the error; nothing is re-emitted, so collection ends after this.
        AppLogger.error(e)
    }
}
