/*
 * Accepts a session only if its exact runtime class is in the sequence.
 */
package o

class SessionClassFilter(private val classes: Sequence<Class<Session>>) : (Session) -> Boolean {
    override fun invoke(session: Session): Boolean {
        return session.javaClass in classes
    }
}
