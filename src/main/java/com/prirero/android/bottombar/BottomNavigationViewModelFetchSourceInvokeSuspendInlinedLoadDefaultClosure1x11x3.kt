/*
 * Turns each JSON string from the upstream into a List<BottomNavItem> by sending collection
 * through DecodingCollector. Unlike BottomNavItemFlow, it runs no check before collecting.
 */
package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.bottombar.data.BottomNavItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BottomNavigationViewModelFetchSourceInvokeSuspendInlinedLoadDefaultClosure1x11x3(private val upstream: Flow<String>,
				   private val typeReference: TypeReference<List<BottomNavItem>>): Flow<List<BottomNavItem>> {

    override suspend fun collect(collector: FlowCollector<List<BottomNavItem>>) {
        upstream.collect(DecodingCollector(collector, typeReference))
    }
}
