package o

/**
 * What the push processors share: the repository that finds a push's target event.
 */
class NotificationServices(@JvmField val eventRepository: SpanEventMapper)
