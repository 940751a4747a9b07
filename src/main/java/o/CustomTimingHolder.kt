package o

import android.widget.ImageView

/**
 * Holds five image views and the callback given on creation.
 */
open class CustomTimingHolder(@JvmField internal var callback: EventTimeSource.Callback) : EventTimeSource {

    /**
     * All five views start null and are assigned from outside; callers must null-check before use.
     */
    @JvmField
    var firstImage: ImageView? = null
    @JvmField
    var secondImage: ImageView? = null
    @JvmField
    var thirdImage: ImageView? = null
    @JvmField
    var fourthImage: ImageView? = null
    @JvmField
    var fifthImage: ImageView? = null
}
