package common

/** A room offered for a new meeting, as the location availability script returns it. */
data class LocationItem(
    val id: String,
    val title: String,
    val description: String,
    val selected: Boolean,
    val capacity: Int
)
