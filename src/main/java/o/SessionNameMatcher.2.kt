package o

/**
 * The constructor's first and second arguments are accepted but never stored or read.
 */
class SessionNameMatcher(private val name: String, first: Any?, second: Any?) : (Session) -> Session {
    override fun invoke(session: Session): Session {
        // The comparison result is not used; the session itself is returned.
        session.name() == name
        return session
    }
}
