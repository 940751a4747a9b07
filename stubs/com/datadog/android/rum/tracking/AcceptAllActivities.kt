// Stand-in for the Datadog SDK's RUM activity predicate (not served): tracks every activity under its class name.
package com.datadog.android.rum.tracking

import android.app.Activity

open class AcceptAllActivities {
    open fun accept(component: Activity): Boolean = true

    open fun getViewName(activity: Activity): String? = null
}
