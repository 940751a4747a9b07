/*
 * Predicate that accepts a session event only when its exact runtime class is listed.
 */
package o

class SessionClassFilter(private val classes: Sequence<Class<out SessionStartedEvent>>) :
    (SessionStartedEvent) -> Boolean {

    override fun invoke(event: SessionStartedEvent) = event::class.java in classes
}
