/*
 * Diagnostics event carrying a navigation destination. Two instances are equal only when they hold
 * the very same Destination object.
 */
package o

import com.prirero.android.ui.diagnostics.Destination

class NavigationScope(val destination: Destination) : DiagnosticsEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavigationScope) return false
        return destination === other.destination
    }

    override fun hashCode(): Int {
        return destination.hashCode()
    }

    override fun toString(): String {
        return "Navigation(destination=$destination)"
    }
}
