/*
 * Names only the two transitions; ConnectionState holds the resulting link states.
 */
package app

/** A change of connectivity that the app is told about: the network was lost or came back. */
enum class ConnectionEvent {
    Lost,
    Regained,
}
