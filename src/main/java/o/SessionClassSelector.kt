/*
 * Maps a session-started event to its exact runtime class, for grouping or filtering.
 */
package o

object SessionClassSelector : (SessionStartedEvent) -> Class<out SessionStartedEvent> {
    override fun invoke(event: SessionStartedEvent) = event::class.java
}
