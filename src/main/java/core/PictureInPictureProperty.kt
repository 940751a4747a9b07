/*
 * Carries a picture-in-picture duration, a state and an optional parameter map as final fields
 * that Java reads directly.
 */
package core

import com.prirero.android.utils.analytics.events.PictureInPictureEvent
import common.AnalyticProperty

class PictureInPictureProperty(
    @JvmField val duration: Long,
    @JvmField val state: PictureInPictureEvent.State,
    @JvmField val analyticsParams: Map<String, Any?>?
) : AnalyticProperty()
