/*
 * Captures the analytics properties of the current event, namely eid, pid, session id and the
 * fixed platform android, when constructed, and lets them be overwritten through the setters. The
 * nested PanelListener starts the panel controller's show or hide animation.
 */
package o

import android.view.View

open class EventProperty : EventPropertyAccessor {
    private lateinit var eid: String
    private lateinit var pid: String
    private lateinit var sessionId: String
    private var platform: String = "android"

    init {
        // When the session has no event, eid and pid become empty strings; if any lookup throws,
        // the error is only logged and fields not yet assigned stay uninitialized, so their
        // getters throw until the matching setter runs.
        try {
            eid = if (EventSession.current().event != null) EventSession.current().event!!.eid else ""
            // The Mixpanel PID is preferred; the event PID is used when it is empty
            pid = if (EventSession.current().event != null) (if (EventSession.current().event!!.mixPanelPID.isNotEmpty()) EventSession.current().event!!.mixPanelPID else EventSession.current().event!!.pid) else ""
            sessionId = SessionIds.instance.current().value
        } catch (e: Exception) {
            ErrorLog.log("EventProperty constructor: $e")
        }
    }

    final override fun eid(): String {
        return eid
    }

    final override fun setEid(value: String) {
        eid = value
    }

    final override fun sessionId(): String {
        return sessionId
    }

    final override fun setSessionId(value: String) {
        sessionId = value
    }

    final override fun pid(): String {
        return pid
    }

    final override fun setPid(value: String) {
        pid = value
    }

    final override fun platform(): String {
        return platform
    }


    class PanelListener(private val click: PanelController) : PanelCallbacks {
        /**
         * Only an INVISIBLE panel is made visible and animated; a GONE or already visible panel
         * gets nothing beyond the cancelled hide animation.
         */
        override fun show() {
            // Stop a running hide animation
            click.hideAnimator.cancel()

            // Ensure the panel is visible
            if (click.panelView!!.getVisibility() == View.INVISIBLE) {
                click.panelView!!.setVisibility(View.VISIBLE)

                click.prepare()
                click.showAnimator.start()
            }
        }

        override fun hide() {
            click.prepare()
            click.hideAnimator.start()
        }
    }
}
