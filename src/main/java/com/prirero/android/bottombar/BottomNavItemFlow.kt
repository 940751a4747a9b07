/*
 * Each call to collect starts its own collection of the upstream flow, wrapped in a
 * BottomNavItemCollector that converts every value.
 */
package com.prirero.android.bottombar

import com.prirero.android.bottombar.data.BottomNavItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps the upstream lists into navigation items through the view model.
class BottomNavItemFlow(
    private val upstream: Flow<@JvmSuppressWildcards Any?>,
    private val model: BottomNavigationViewModel
) : Flow<@JvmSuppressWildcards List<BottomNavItem>> {
    override suspend fun collect(collector: FlowCollector<@JvmSuppressWildcards List<BottomNavItem>>) {
        // Suspends until upstream completes, and exceptions from upstream or conversion reach the
        // caller.
        upstream.collect(BottomNavItemCollector(collector, model))
    }
}
