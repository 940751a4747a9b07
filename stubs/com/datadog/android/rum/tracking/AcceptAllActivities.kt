// Stand-in for the Datadog SDK's RUM activity predicate (not served): names the views of tracked activities.
package com.datadog.android.rum.tracking

import android.app.Activity

/**
 * No accept method or ComponentPredicate interface here, unlike Datadog's class, whose accept
 * admits every activity.
 */
open class AcceptAllActivities {
    open fun getViewName(activity: Activity): String? = null
}
