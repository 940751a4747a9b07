package o

class SessionNameMatcher(
    private val name: String,
    first: Any?,
    second: Any?
) : (SessionStartedEvent) -> SessionStartedEvent {
    /**
     * Returns the event it receives, whatever its session name.
     */
    override fun invoke(started: SessionStartedEvent): SessionStartedEvent {
        // The result of the comparison is discarded.
        started.identifier() == name
        return started
    }
}
