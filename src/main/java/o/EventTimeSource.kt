/*
 * Declares an event-timing source with a nested, empty marker interface for its callback.
 */
package o

/** A source of an event's timing views, with the callback it was given (`CustomTimingHolder`). */
interface EventTimeSource {
    interface Callback
}
