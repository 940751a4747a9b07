package core

import common.AnalyticProperty

class AgendaFiltersProperty(@JvmField val listId: String) : AnalyticProperty() {
    @JvmField
    var hasBeenApplied: Boolean? = null
    @JvmField
    var filters: String? = null
    @JvmField
    var query: String? = null

    fun setHasBeenApplied(hasBeenApplied: Boolean) {
        this.hasBeenApplied = hasBeenApplied
    }

    fun setFilters(filters: String) {
        this.filters = filters
    }

    fun setQuery(query: String) {
        this.query = query
    }
}
