/*
 * Builds a two-argument lambda once, at object initialization, that either skips to its group end
 * or draws LoggingSqliteStatement.offlineBanner with flags 0; content() returns that same stored
 * instance on every call.
 */
package o

import kotlin.jvm.internal.Intrinsics

object RumEventSourceProviderTelemetryErrorEventSourceClosure2 {
    private var content: (Composer, Int) -> Unit

    init {
        val lambda = SaveableStateSaver(-299426131, false)
        lambda.update { composer: Composer, changed: Int ->
            if ((changed and 11) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                val tracer = ComposerHolder.tracer
                if (tracer != null && tracer.isTraceInProgress()) {
                    Intrinsics.checkNotNullParameter("com.example.android.modules.qrscanner.ComposableSingletons\$ScannerNavFragmentKt.lambda-1.<anonymous> (ScannerNavFragment.kt:143)", "")
                }
                LoggingSqliteStatement.offlineBanner(composer, 0)
            }
        }
        @Suppress("UNCHECKED_CAST")
        content = lambda as (Composer, Int) -> Unit
    }

    @JvmStatic
    fun content(): (Composer, Int) -> Unit = content
}
