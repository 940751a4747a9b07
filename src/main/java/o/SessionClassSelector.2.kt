/*
 * Singleton function mapping any session to its exact runtime class via javaClass.
 */
package o

object SessionClassSelector : (Session) -> Class<out Session> {
    override fun invoke(session: Session): Class<out Session> {
        return session.javaClass
    }
}
