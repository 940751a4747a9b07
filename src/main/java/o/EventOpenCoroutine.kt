/*
 * Opens an event chosen from the list. It checks whether the event is already activated, using the
 * English-uppercased name. If it is not, it shows the sync screen at once. If it is, it shows a
 * translated confirmation dialog instead.
 */
package o

import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import java.util.Locale

suspend fun EventOpenCoroutine(eventName: String, mode: EventListPresenter) {
    // Uppercasing with a fixed English locale keeps the lookup key the same on every device
    // locale.
    val isEventActivated = ActivatedEvents.checker().isActivated(
        eventName.uppercase(Locale.ENGLISH)
    )

    val syncParams = SyncParams
        .openedFromEventList(false)
        .isAnInvitation(false)

    val action = SyncFragment.createDirections(
        eventName,
        syncParams,
        null
    )

    if (!isEventActivated) {
        EventListPresenter.viewOf(mode).showFragment(
            action.actionId,
            action.arguments,
            false,
            true
        )
    } else {
        val title = mode.translator.translate(
            "instantiation" +
                    ".already_activated"
        )
        val msg = mode.translator.translate(
            "instantiation" +
                    ".reopen_activated_event"
        )
        val yes = mode.translator.translate(
            "general" +
                    ".ok"
        )
        val no = mode.translator.translate(
            "general" +
                    ".cancel"
        )
        // This dialog gets translated title, message, OK and Cancel labels plus the event name;
        // the sync action built above is not passed here.
        EventListPresenter.viewOf(mode).showDialog(
            title,
            msg,
            yes,
            no,
            eventName
        )
    }
}
