package com.prirero.android.bottombar

import com.prirero.android.bottombar.data.BottomNavItem
import kotlinx.coroutines.flow.FlowCollector

// Hands every emitted list of navigation items over to the view model.
internal class BottomNavigationViewModelFetchSourceClosure1x1(private val model: BottomNavigationViewModel) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The unchecked cast throws ClassCastException if a value other than a list arrives; a
        // null value throws too.
        @Suppress("UNCHECKED_CAST")
        model.navItems.postValue(value as List<BottomNavItem>)
    }
}
