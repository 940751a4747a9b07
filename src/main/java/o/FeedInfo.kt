package o

/**
 * Информация о фиде.
 */
public data class FeedInfo(val feedPreposition: String, val feedName: String)
