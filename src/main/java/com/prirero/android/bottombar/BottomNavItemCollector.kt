/*
 * Converts each upstream value through the view model and emits the resulting navigation items
 * downstream.
 */
package com.prirero.android.bottombar

import com.prirero.android.bottombar.data.BottomNavItem

import kotlinx.coroutines.flow.FlowCollector

class BottomNavItemCollector<T>(
    private val collector: FlowCollector<@JvmSuppressWildcards List<BottomNavItem>>,
    private val model: BottomNavigationViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Runs before conversion, so the listener fires even when the cast below throws.
        model.sourceListener.onItemsLoaded()
        collector.emit(model.toNavItems(value as List<*>))
    }
}
