/*
 * Turns local broadcasts of six in-app notice types into a hot flow: creating the object registers
 * the receiver, and every notice it gets is emitted as a LiveUpdate to the collectors present at
 * that moment.
 */
package o

import android.content.IntentFilter
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.appreload.receivers.SimpleAppReloadReceiver
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** A live update of a blocks list: an in-app notice's name and its data (target, blocks, updates, ...). */
class LiveUpdate(val type: String, val data: Map<String, Any?>)

/** The blocks lists' live updates: the app's in-app notices that change blocks, as they are broadcast. */
class LiveUpdates {
    /**
     * Sixteen extra buffer slots let tryEmit succeed without suspending while collectors lag; with
     * the buffer full tryEmit returns false and that update is dropped, and with no collectors
     * nothing is kept since there is no replay.
     */
    private val flow = MutableSharedFlow<LiveUpdate>(extraBufferCapacity = 16)

    val updates: SharedFlow<LiveUpdate> = flow.asSharedFlow()

    init {
        val filter = IntentFilter()
        for (type in listOf("set-loading", "blocks:new-content", "blocks:insert", "blocks:remove", "reload-with", "blocks:update")) {
            // Each action is the shared notice prefix followed by the type, for example the prefix
            // plus "blocks:insert".
            filter.addAction(BaseAppReloadReceiver.ACTION_NOTICE_PREFIX + type)
        }
        // Registration happens in the constructor, so updates flow from creation on.
        ServiceLocator.localBroadcasts().registerReceiver(object : SimpleAppReloadReceiver() {
            override fun onNotificationData(notificationType: String, notificationData: HashMap<String, Any>) {
                flow.tryEmit(LiveUpdate(notificationType, notificationData))
            }
        }, filter)
    }
}
