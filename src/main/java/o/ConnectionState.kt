/*
 * Connection status with two values, online or offline.
 */
package o

sealed class ConnectionState {
   object Online : ConnectionState()
   object Offline : ConnectionState()
}
