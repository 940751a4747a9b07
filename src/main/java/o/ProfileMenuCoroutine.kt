/*
 * Checks the user's business-card state through an app script, then shows a themed popup menu
 * anchored to the given view. The menu has translated entries for showing the profile, sending a
 * message and adding to contacts, and each choice calls the matching controller action.
 */
package o

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.PopupMenu
import com.infiniti.meetings.R
import com.prirero.android.models.AppScriptInfo
import kotlinx.coroutines.flow.catch

internal suspend fun ProfileMenuCoroutine(userId: String, networkInteractor: VideoCallParticipantsController, userName: String?, v: View) {
    // A failing flow sets this to false. Otherwise each emitted map sets it to true only when
    // userId has no entry or a null one, so the last emission wins; for example, {userId:
    // "pending"} hides the item.
    var hasBusinessCards = true

    val request = AppScriptInfo("business-cards/request-states", mapOf("peerIds" to arrayOf(userId)))
    networkInteractor.appScriptsExecutor.executeAppScriptFlow<Map<String, Any?>>(request)
        .catch { hasBusinessCards = false }
        .collect { states -> hasBusinessCards = states[userId] == null }

    val subtitle = MustacheHelper.render(networkInteractor.translator.translate("video_calls.labels.open_profile"), mapOf("fname" to userName))
    val ctx: Context = ContextThemeWrapper(v.context, R.style.videoCallPaxPopupMenuStyle)
    val popup = PopupMenu(ctx, v)
    popup.inflate(R.menu.profile)
    popup.setForceShowIcon(true)

    popup.menu.findItem(R.id.show_profile)?.title = subtitle
    popup.menu.findItem(R.id.business_cards)?.title = networkInteractor.translator.translate("video_calls.labels.add_to_contacts")
    popup.menu.findItem(R.id.send_message)?.title = networkInteractor.translator.translate("video_calls.labels.send_message")

    popup.menu.findItem(R.id.business_cards)?.isVisible = hasBusinessCards

    popup.setOnMenuItemClickListener {
        when (it.itemId) {
            R.id.show_profile            -> {
                networkInteractor.openProfile(userId)
            }
            R.id.send_message            -> {
                networkInteractor.sendMessage(userId)
            }
            R.id.business_cards          -> {
                networkInteractor.addToContacts(userId)
            }
        }
        // Returning true marks every click as handled, even item ids the when does not match.
        return@setOnMenuItemClickListener true
    }
    // Clearing both listeners on dismiss drops the lambdas holding the controller and the user id.
    popup.setOnDismissListener { it.setOnMenuItemClickListener(null); it.setOnDismissListener(null) }
    popup.show()

}
