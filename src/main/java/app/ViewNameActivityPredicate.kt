/*
 * Datadog RUM activity filter that tracks every activity, naming it from ViewNameProvider when
 * implemented and the default name otherwise.
 */
package app

import android.app.Activity
import com.datadog.android.rum.tracking.AcceptAllActivities
import shared.ViewNameProvider

class ViewNameActivityPredicate : AcceptAllActivities() {
    override fun getViewName(activity: Activity): String? {
        if (activity !is ViewNameProvider) {
            return super.getViewName(activity)
        }
        return activity.getViewName()
    }
}
