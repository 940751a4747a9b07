/*
 * Hosts a 48 dp clap button and draws short-lived clap icons above it whenever a shared clap count
 * grows. Local taps and counts read from interaction data both go through updateCount, which only
 * moves forward and animates the difference. Local taps also build up in pendingClaps, which
 * sendPendingClaps drains once pendingSignal is set. A budget of 20 taps per one-minute window
 * disables the button until a delayed handler restores it. Incoming signals and delayed retries
 * are handed to coroutines on the application scope.
 */
package o

import android.animation.AnimatorSet
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.infiniti.meetings.R
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ClapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Clap icon side length is 30 dp converted to pixels with the system display density, and
     * showClaps uses it both as the icon size and, halved, as its centring offset.
     */
    private val clapSize: Int = (Resources.getSystem().displayMetrics.density * 30.0f).toInt()
    /**
     * Non-null while a one-minute throttle window is running, and onClapClicked treats null as the
     * cue to start a new window.
     */
    public var throttleHandler: Handler? = null
    public var job: Job? = null
    private val clapButton: MaterialButton
    public var writer: PlayerEventListener? = null
    public var signal: SignalSocket.SignalListener? = null
    public var flag: Boolean = false
    /**
     * sendPendingClaps sends nothing while this is null, so taps keep building up in pendingClaps
     * until it is set.
     */
    public var pendingSignal: String? = null

    // Total number of claps already shown
    internal val shownCount = AtomicInteger(0)
    /**
     * showClaps compares this with a cap of 18, and a clap over the cap still counts as shown but
     * is not drawn.
     */
    internal val visibleClaps = AtomicInteger(0)

    // Claps left before the button gets disabled
    private val remainingClaps = AtomicInteger(20)

    // Claps made locally that are not sent yet
    private val pendingClaps = AtomicInteger(0)

    init {
        // The button is inflated without a parent, so its layout params have to be set by hand
        // below.
        val size = (Resources.getSystem().displayMetrics.density * 48.0f).toInt()
        val view = LayoutInflater.from(context).inflate(2131624428, null, false)
        this.clapButton = view as MaterialButton
        this.clapButton.id = View.generateViewId()
        this.clapButton.layoutParams = FrameLayout.LayoutParams(size, size, 8388693)
        // ColorStateList picks the first state set that matches, so the enabled colour must come
        // first, and the empty set covers every other state, such as disabled.
        val states = arrayOf(intArrayOf(android.R.attr.state_enabled), IntArray(0))
        val colors = intArrayOf(ContextCompat.getColor(context, 2131099807), ContextCompat.getColor(context, 2131099808))
        this.clapButton.backgroundTintList = ColorStateList(states, colors)
        this.addView(this.clapButton)
        this.clapButton.setOnClickListener { onClapClicked() }
    }

    /**
     * getAndSet takes the whole pending count at once, so taps made while the send runs stay for
     * the next call. The work runs as SpanEventMapperClosure32 on the mapper's dispatcher, with
     * the taken count and the signal id.
     */
    internal suspend fun sendPendingClaps() {
        val signalId = pendingSignal
        if (signalId != null && pendingClaps.get() != 0) {
            val mapper = ServiceLocator.spanEventMapper()
            val count = pendingClaps.getAndSet(0)
            withContext(mapper.dispatcher, SpanEventMapperClosure32(count, mapper, signalId))
        }
    }

    /**
     * A lower or equal count is ignored. Example: with shownCount 5 and count 8, three claps are
     * shown and then 8 is stored. showClaps reads the old shownCount to choose its first column,
     * which is why the set comes after it.
     */
    internal fun updateCount(count: Int) {
        if (count > shownCount.get()) {
            showClaps(count - shownCount.get())
            shownCount.set(count)
        }
    }

    /**
     * Draws one clap per new count and does nothing unless visibility is 0. Each clap grows to
     * 1.25 over 250 ms and settles to 1 over 50 ms. It then shrinks, moves toward y 0 and fades,
     * all together over 1200 ms, so each clap runs about 1.5 s after its delay.
     */
    private fun showClaps(updatedCount: Int) {
        if (visibility == 0) {
            var column = this.shownCount.get() % 3
            val last = updatedCount - 1
            // An updatedCount of 0 or less draws nothing.
            if (last >= 0) {
                var index = 0
                while (true) {
                    if (this.visibleClaps.get() < 18) {
                        val width = measuredWidth
                        val clap = ImageView(context)
                        clap.id = View.generateViewId()
                        this.addView(clap)
                        clap.setImageResource(R.drawable.ic_clap)
                        clap.layoutParams = FrameLayout.LayoutParams(this.clapSize, this.clapSize)
                        val xPos = width / 3
                        val rightMargin = (this.clapButton.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0
                        // Columns run 1, 2, 3, each placed a further third of the width to the
                        // left. Example: width 300, clapSize 30, no margin and shownCount 4 give a
                        // start column of 1, so the first clap gets 2 and x = 300 - 200 + 15 =
                        // 115. The next gets 3 (x = 15), then 1 (x = 215). A clap skipped by the
                        // cap does not move the column.
                        column++
                        clap.x = (width - rightMargin - xPos * column + this.clapSize / 2).toFloat()
                        val bottomMargin = (this.clapButton.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
                        // The clap sits just above the button and is raised by the button's bottom
                        // margin as well.
                        clap.y = this.clapButton.y - this.clapSize - bottomMargin
                        clap.scaleX = 0.0f
                        clap.scaleY = 0.0f
                        val grow = AnimatorSet()
                        grow.playTogether(ViewAnimators.scaleX(clap, 0.0f, 1.25f), ViewAnimators.scaleY(clap, 0.0f, 1.25f))
                        grow.duration = 250L
                        val shrink = AnimatorSet()
                        shrink.playTogether(ViewAnimators.scaleX(clap, 1.25f, 1.0f), ViewAnimators.scaleY(clap, 1.25f, 1.0f))
                        shrink.duration = 50L
                        val yAxisAnimation = AnimatorSet()
                        yAxisAnimation.playTogether(
                            ViewAnimators.scaleX(clap, 1.0f, 0.0f),
                            ViewAnimators.scaleY(clap, 1.0f, 0.0f),
                            ViewAnimators.moveY(clap, clap.y, 0.0f),
                            ViewAnimators.fade(clap, 1.0f, 0.0f)
                        )
                        yAxisAnimation.duration = 1200L
                        val sequence = AnimatorSet()
                        sequence.playSequentially(grow, shrink, yAxisAnimation)
                        // The delay is based on index, so a clap skipped by the cap still leaves a
                        // 300 ms gap in the sequence.
                        sequence.startDelay = index * 300L
                        sequence.addListener(ClapAnimationListener(this, clap))
                        sequence.start()
                        column %= 3
                    }

                    if (index == last) {
                        return
                    }

                    index++
                }
            }
        }
    }

    /**
     * The button's visibility follows the view's, and since showClaps also checks the view's
     * visibility, a hidden view draws no claps.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        this.clapButton.visibility = visibility
    }

    fun onClapClicked() {
        // The first tap starts a 60 s window on the calling thread's looper, and when it ends the
        // budget is back to 20 with the button enabled again. Without a looper no handler is
        // stored, so the next tap tries to start a window again.
        if (throttleHandler == null) {
            val looper = Looper.myLooper()
            val handler: Handler?
            if (looper != null) {
                handler = Handler(looper)
                // Lift the throttling one minute after it started
                handler.postDelayed({
                    throttleHandler = null
                    remainingClaps.set(20)
                    clapButton.isEnabled = true
                }, 60000L)
            } else {
                handler = null
            }
            throttleHandler = handler
        }
        // Each tap adds one clap to be sent and shows one more clap locally.
        pendingClaps.incrementAndGet()
        updateCount(shownCount.get() + 1)
        // Only the exact step down to 0 disables the button and shows the toast, so this happens
        // once per window.
        if (remainingClaps.decrementAndGet() == 0) {
            clapButton.isEnabled = false
            Toast.makeText(context, ServiceLocator.localizer().translate("reactions.throttling.claps"), 1).show()
        }
    }

    /**
     * Reads data["claps"]["totalCount"], which must be an Int. A missing key or any other type
     * leaves the count unchanged, and exceptions are logged, not thrown.
     */
    fun applyInteractions(data: Map<*, *>?) {
        try {
            val claps = data?.get("claps") as? Map<*, *>
            val totalCount = claps?.get("totalCount") as? Int
            if (totalCount != null) {
                updateCount(totalCount)
                return
            }
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    fun handleSignal(data: Map<*, *>?) {
        AppLogger.debug("handle signal: $data")
        ServiceLocator.applicationScope.launch(block = ParseInteractionCoroutine(data, this))
    }

    fun startDelayedRetry() {
        // The new job replaces whatever reference job held before.
        job = ServiceLocator.applicationScope.launch(block = DelayedRetryCoroutine(this))
    }

    /**
     * Wraps window bounds. Equality and the hash depend on bounds alone, and toString prints the
     * bounds as a Rect.
     */
    public class Metrics {
        lateinit var bounds: WindowLayout.Bounds

        private constructor()

        constructor(bounds: Rect) : this(WindowLayout.Bounds(bounds))

        private constructor(bounds: WindowLayout.Bounds) {
            this.bounds = bounds
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other != null && javaClass == other.javaClass) {
                return this.bounds == (other as Metrics).bounds
            }
            return false
        }

        override fun hashCode(): Int {
            return this.bounds.hashCode()
        }

        override fun toString(): String {
            val builder = StringBuilder()
            builder.append("WindowMetrics { bounds: ")
            builder.append(Rect(this.bounds.left, this.bounds.top, this.bounds.right, this.bounds.bottom))
            builder.append(" }")
            return builder.toString()
        }
    }
}
