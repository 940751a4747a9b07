/*
 * Queued items of the live stream screen. UiMessage carries a text and an id. The objects are
 * stateless singletons, one per action or event, so they are compared by identity.
 */
package app

import java.util.concurrent.atomic.AtomicLong

/** A message the live stream screen shows once (a snackbar); [id] tells queued messages apart. */
class UiMessage(val text: String) {
    /**
     * Taken from one shared AtomicLong: the first message gets 1 and the next gets 2, and ids stay
     * distinct across threads.
     */
    val id: Long = ids.incrementAndGet()

    private companion object {
        val ids = AtomicLong()
    }
}

/** What the live stream screen is asked to do next, queued by its view model. */
object QuestionsUpdated
object PollsUpdated
object RefreshStarted
object RefreshFinished
object ConfirmExit
object DocumentOpeningAction

/** What the live stream screen does with the player and its panels, queued with the actions above. */
object MinimizeEvent
object RestoreEvent
object StreamEndedEvent
object PollShownEvent
object PollHiddenEvent
object QuestionsShownEvent
object QuestionsHiddenEvent
object VotingLockedEvent
object VotingReopenedEvent
