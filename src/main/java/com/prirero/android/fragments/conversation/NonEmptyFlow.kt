/*
 * Flow of text that collects its source through NonEmptyCollector, so downstream collectors never
 * receive empty sequences.
 */
package com.prirero.android.fragments.conversation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonEmptyFlow(
    private val flow: Flow<CharSequence>
): Flow<CharSequence> {

    override suspend fun collect(collector: FlowCollector<CharSequence>) {
        flow.collect(NonEmptyCollector(collector))
    }

}
