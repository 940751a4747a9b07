/*
 * Shows a live-stream countdown card. The constructor builds three centered white text views and
 * chains them vertically. updateCountdown then sets their text and visibility from endTime and
 * replayPending. While endTime is set, each updateCountdown call posts refreshRunnable to run
 * again 250 ms later, so the view keeps refreshing itself. Attaching to a window restarts that
 * loop and detaching cancels it. Callers set endTime and replayPending, then call updateCountdown
 * or the static refresh.
 */
package o

import androidx.core.content.ContextCompat
import androidx.constraintlayout.widget.ConstraintLayout
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import org.joda.time.Days
import org.joda.time.LocalDateTime

class CountdownView : ConstraintLayout {
    private val statusMessage: String = Localization.getInstance().getString("live-stream.countdown.status_message")
    private val introMessage: String = Localization.getInstance().getString("live-stream.countdown.intro_message")
    private val endedMessage: String = Localization.getInstance().getString("live-stream.countdown.countdown_ended")
    private val replayPendingMessage: String = Localization.getInstance().getString("live-stream.countdown.replay_pending_message")
    private val messageView: TextView
    private val countdownView: TextView
    private val titleView: TextView
    /**
     * The end moment in epoch seconds, since updateCountdown multiplies it by 1000. While it is
     * null, updateCountdown does nothing and attaching starts no refresh loop.
     */
    @JvmField
    var endTime: Long? = null
    @JvmField
    var replayPending = false
    @JvmField
    val countdownHandler = Looper.myLooper()?.let { Handler(it) }
    private val refreshRunnable = Runnable { updateCountdown() }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (endTime != null) {
            // updateCountdown posts a new refreshRunnable, so any pending one is removed first;
            // otherwise two refresh chains would run side by side.
            countdownHandler?.removeCallbacks(refreshRunnable)
            updateCountdown()
        }
    }

    override fun onDetachedFromWindow() {
        // Cancels the pending refresh so a detached view stops updating itself.
        countdownHandler?.removeCallbacks(refreshRunnable)
        super.onDetachedFromWindow()
    }

    // Whole days between midnight after the given time and now, ignoring direction.
    private fun daysUntil(millis: Long) = Math.abs(Days.daysBetween(LocalDateTime(millis).plusDays(1).withTime(0, 0, 0, 0), LocalDateTime()).days)

    fun updateCountdown() {
        endTime?.let {
            val end = it * 1000
            val now = System.currentTimeMillis()
            // A pending replay wins over the clock: it shows only the replay message, whatever
            // endTime is.
            if (replayPending) {
                ViewVisibility.hide(countdownView)
                ViewVisibility.hide(titleView)
                messageView.text = replayPendingMessage
                ViewVisibility.show(messageView)
            } else if (now < end) {

                // Each unit comes from the remaining milliseconds. For example, 3,725,000 ms gives
                // 3725 total seconds, 1 hour, 2 minutes and 5 seconds, which shows as "01:02:05".
                // Hours are not capped at 24.
                val totalRemainingSeconds = (end - now) / 1000
                val totalRemainingHours = (end - now) / (1000 * 60 * 60)
                val remainingMinutes = (end - now) / (1000 * 60) % 60
                val remainingSeconds = totalRemainingSeconds % 60
                // Counts from midnight after the end time back to now. With now at 09:00 and the
                // end three days later at 15:00, that midnight is 3 days and 15 hours away, so the
                // value is 3.
                val durationTillEnd = daysUntil(end)
                val translations = Localization.getInstance()
                // A value of 1 uses the singular label and above 1 the plural. A value of 0 falls
                // through to the HH:MM:SS clock.
                countdownView.text = when {
                    (durationTillEnd == 1) -> "$durationTillEnd ${translations.getString("live-stream.countdown.day")}"
                    (durationTillEnd > 1) -> "$durationTillEnd ${translations.getString("live-stream.countdown.days")}"
                    else -> String.format("%02d:%02d:%02d", totalRemainingHours, remainingMinutes, remainingSeconds)
                }
                ViewVisibility.show(countdownView)
                titleView.text = statusMessage
                ViewVisibility.show(titleView)
                messageView.text = introMessage
                ViewVisibility.show(messageView)
            } else if (now > end && !replayPending) {
                ViewVisibility.hide(countdownView)
                ViewVisibility.hide(titleView)
                messageView.text = endedMessage
                ViewVisibility.show(messageView)
            } else {
                // Reached only when now equals end to the millisecond, since replayPending was
                // handled first. All three views are hidden.
                ViewVisibility.hide(countdownView)
                ViewVisibility.hide(messageView)
                ViewVisibility.hide(titleView)
            }
            // Refresh the countdown again shortly.
            countdownHandler?.postDelayed(refreshRunnable, 250)


        }
    }

    /**
     * Mutable title and body pair; the private no-argument constructor leaves both null.
     */
    class Labels(title: String?, body: String?) {
        var title: String? = null
        var body: String? = null

        init {
            this.title = title
            this.body = body
        }

        private constructor() : this(null, null)
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setBackgroundResource(2131099727)
        // -1 is MATCH_PARENT for both width and height. The text views below use -2, WRAP_CONTENT,
        // for height.
        layoutParams = ConstraintLayout.LayoutParams(-1, -1)
        messageView = TextView(context, attrs, defStyleAttr).apply {
            id = ViewIds.newViewId()
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f)
            setTextColor(ContextCompat.getColor(context, android.R.color.white))
            ConstraintLayout.LayoutParams(-1, -2).apply {
                // Converts 8 dp to pixels with the system display density, for example 16 px at
                // density 2.0. The existing top and bottom margins are kept. Inside this apply,
                // `this` is the LayoutParams, so the assignment sets the TextView's layoutParams.
                setMargins((8.0f * Resources.getSystem().displayMetrics.density).toInt(), topMargin, (8.0f * Resources.getSystem().displayMetrics.density).toInt(), bottomMargin)
                layoutParams = this
            }
        }

        countdownView = TextView(context, attrs, defStyleAttr).apply {
            id = ViewIds.newViewId()
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 32.0f)
            setTypeface(typeface, Typeface.BOLD)
            setTextColor(ContextCompat.getColor(context, android.R.color.white))
            ConstraintLayout.LayoutParams(-1, -2).apply {
                setMargins((8.0f * Resources.getSystem().displayMetrics.density).toInt(), topMargin, (8.0f * Resources.getSystem().displayMetrics.density).toInt(), bottomMargin)
                layoutParams = this
            }
        }

        titleView = TextView(context, attrs, defStyleAttr).apply {
            id = ViewIds.newViewId()
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f)
            setTypeface(typeface, Typeface.BOLD)
            setTextColor(ContextCompat.getColor(context, android.R.color.white))
            ConstraintLayout.LayoutParams(-1, -2).apply {
                setMargins((8.0f * Resources.getSystem().displayMetrics.density).toInt(), topMargin, (8.0f * Resources.getSystem().displayMetrics.density).toInt(), bottomMargin)
                layoutParams = this
            }
        }

        // The views are added with their ids already set before the constraints are cloned from
        // this layout, so the chain can refer to them.
        addView(messageView)
        addView(titleView)
        addView(countdownView)
        // Chain title, message and countdown; 4 is the bottom side, 3 the top side.
        ChainConstraints().apply {
            clone(this@CountdownView)
            createVerticalChain(intArrayOf(titleView.id, messageView.id, countdownView.id),
                    null)
            connect(titleView.id, 4, (8.0f * Resources.getSystem().displayMetrics.density).toInt())
            connect(countdownView.id, 3, (8.0f * Resources.getSystem().displayMetrics.density).toInt())
            applyTo(this@CountdownView)
        }
    }

    companion object {
        @JvmStatic
        fun refresh(resources: CountdownView) {
            // Only forwards to updateCountdown on the given view, without first removing a pending
            // refresh.
            resources.updateCountdown()
        }
    }
}
