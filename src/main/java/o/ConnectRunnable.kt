/*
 * Sets the connection's state to 4, then posts FollowUpRunnable to its handler after 500 ms.
 */
package o

class ConnectRunnable(
    private val connection: ConnectionController,
) : Runnable {

    override fun run() {
        connection.state.update(4)
        connection.handler.postDelayed(FollowUpRunnable(connection), 500L)
    }
}
