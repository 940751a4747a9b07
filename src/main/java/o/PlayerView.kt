/*
 * Binds a controller's player to this view. Clearing the controller marks the old one inactive.
 * Clicks go to a listener, and findActivity locates the hosting activity by unwrapping contexts.
 */
package o

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import com.prirero.android.PrireRoActivity
import shared.VideoPlayerController

/** A feed video's view: shows the player of the controller it is given; a tap runs its listener. */
class PlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    com.google.android.exoplayer2.ui.PlayerView(context, attrs) {

    private var current: VideoPlayerController? = null
    private var listener: ViewLoadingCallback? = null

    val controller: VideoPlayerController?
        get() = current

    init {
        // The listener is read when the click happens, so one set later still runs; with none set
        // a tap does nothing.
        setOnClickListener { listener?.run() }
    }

    fun setController(value: VideoPlayerController?) {
        // A view that lets its controller go leaves the shared player free for the next feed video.
        if (value == null) current?.setActive(false)
        current = value
        // A null controller also detaches the player from the view, so it shows no video.
        player = value?.player
    }

    fun setListener(value: ViewLoadingCallback?) {
        listener = value
    }

    fun findActivity(): PrireRoActivity? {
        var ctx: Context? = context
        // Walks baseContext links, since a view's context may wrap the activity; gives null once a
        // context is no wrapper and none was a PrireRoActivity.
        while (ctx is ContextWrapper) {
            if (ctx is PrireRoActivity) return ctx
            ctx = ctx.baseContext
        }
        return null
    }
}
