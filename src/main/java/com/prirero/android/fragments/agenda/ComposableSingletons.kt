/*
 * Holds one shared composable lambda that renders the offline banner through
 * LoggingSqliteStatement.offlineBanner, unless the composer reports it can skip this group.
 */
package com.prirero.android.fragments.agenda

import o.LoggingSqliteStatement
import o.Composer
import o.ComposerHolder
import o.SaveableStateSaver

internal object ComposableSingletons {

    internal val lambda_1: (Composer, Int) -> Unit =
        SaveableStateSaver(2093017132, false).apply {
            update { composer: Composer, changed: Int ->
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return@update
                }

                val tracer = ComposerHolder.tracer
                if (tracer != null && tracer.isTraceInProgress()) {
                    // Trace point: lambda-1 (AgendaNavFragment.kt:164)
                }

                LoggingSqliteStatement.offlineBanner(composer, 0)
            }
        } as (Composer, Int) -> Unit
}
