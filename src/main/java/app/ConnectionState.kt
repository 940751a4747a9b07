/*
 * Four states, with ServerUnreachable kept apart from Disconnected so that each can be handled on
 * its own.
 */
package app

/** The device's link to the event's server, as NetworkStateMonitor tracks it. */
enum class ConnectionState {
    Initial,
    Connected,
    Disconnected,
    ServerUnreachable,
}
