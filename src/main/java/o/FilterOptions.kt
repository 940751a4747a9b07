package o

/** The options of each filter of a list, by the filter's key, as the event's node lists them. */
data class FilterOptions(val options: Map<String, List<*>>)
