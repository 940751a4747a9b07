package o

/**
 * The base of the shared counters of pending RUM events, one object for each kind (actions,
 * errors, resources, frozen frames).
 */
abstract class PendingCount
