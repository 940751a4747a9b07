/*
 * Shows a list of days as a horizontal, scrollable strip with one selectable entry, tinted for the
 * current contrast mode. setDays must run before anything shows: it stores the list and installs a
 * fresh horizontal layout manager and a DayAdapter. That adapter's row click handler is a
 * DayClickListener built from this view and the list. The adapter reads days and selectedIndex
 * from the outer view on every bind, so a change to selectedIndex only shows once rows are
 * rebound. scrollToSelected then brings the selected row into view.
 */
package o

import androidx.core.content.ContextCompat
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.infiniti.meetings.R
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.models.agenda.DayInfo

open class DatadogRumMonitorLambda0 : RecyclerView {

    interface OnDayPickedListener {
        fun onDayPicked(dayIndex: Int)
    }

    @JvmField
    internal var listener: OnDayPickedListener? = null
    private var linearLayoutManager: LinearLayoutManager? = null

    private var days: List<DayInfo>? = null
    /**
     * -1 matches no adapter position, so no row is drawn as selected until this is set.
     */
    @JvmField
    var selectedIndex = -1

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView(context)
    }

    private fun initView(context: Context) {
        setBackgroundColor(context.resources.getColor(android.R.color.white))

        // A newly built RecyclerView carries a default item animator, which is what lets these
        // non-null assertions hold; the shorter durations make selection changes settle faster.
        itemAnimator!!.changeDuration = 100L
        itemAnimator!!.moveDuration = 100L
    }

    fun setListener(listener: OnDayPickedListener) {
        this.listener = listener
    }

    /**
     * Each call replaces both the layout manager and the adapter, so scroll position and existing
     * view holders are reset.
     */
    fun setDays(days: List<DayInfo>) {
        this.days = days
        linearLayoutManager = LinearLayoutManager(context,  HORIZONTAL, false)

        layoutManager = linearLayoutManager
        adapter = DayAdapter(
                DayClickListener(this, days)
        )
    }

    fun scrollToSelected() {
        if (linearLayoutManager != null) {
            // The offset is half the measured width minus half a dimension resource; for example,
            // a width of 1080 and a dimension of 120 give 480 px from the start. Before
            // measurement measuredWidth is 0, which makes the offset negative. Nothing happens if
            // setDays has not run.
            linearLayoutManager!!.scrollToPositionWithOffset(selectedIndex, measuredWidth / 2 - resources.getDimensionPixelSize(2131165284) / 2)
        }
    }

    inner class DayAdapter(private val clickListener: View.OnClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Fetched once when the adapter is built, and that same helper is used for every bind.
         */
        private val colors: ContrastModeHelper

        override fun getItemCount(): Int {
            return if (days != null) days!!.size else 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(2131624363, parent, false)
            // Every row shares one click handler, so the clicked row has to be worked out from the
            // view that is passed in.
            view.setOnClickListener(clickListener)
            return DayViewHolder(view)
        }

        override fun onBindViewHolder(vh: RecyclerView.ViewHolder, i: Int) {
            val holder = vh as DayViewHolder

            val day = days!![i]

            holder.itemView.contentDescription = day.getAccessibilityText()
            holder.dayText!!.text = "" + day.date
            holder.dayOfWeekText!!.text = day.dayOfWeek
            val dayEnabled = day.isEnabled

            val selected = selectedIndex == i

            // findViewById returns null when the layout lacks an id, so missing views are skipped
            // rather than dereferenced.
            val viewsToColor = arrayOf<View?>(holder.dayText, holder.dayOfWeekText, holder.selection, holder.container)
            for (view in viewsToColor) {
                if (view == null) {
                    continue
                }

                if (view is TextView) {
                    var color = Color.BLACK
                    // In a non-default contrast appearance, text uses Foreground1 (white fallback)
                    // whether or not the row is selected. In the default appearance, selected text
                    // takes a color resource and the rest stays black.
                    val canUseIt = colors.appearance != ContrastModeHelper.Appearance.Default
                    if (selected) {
                        color = if (canUseIt)
                            colors.colorFor(ContrastModeColor.Foreground1, Color.WHITE)
                        else
                            ContextCompat.getColor(getContext(), 2131099794)
                    } else if (canUseIt) {
                        color = colors.colorFor(ContrastModeColor.Foreground1, Color.WHITE)
                    }
                    view.setTextColor(color)
                } else {
                    val backgroundColor: Int

                    // Non-text views, the selection marker and the container, get Background1 when
                    // selected and Background3 otherwise under contrast modes; in the default
                    // appearance they get a color resource when selected, or transparent.
                    if (selected) {
                        backgroundColor = if (colors.appearance != ContrastModeHelper.Appearance.Default)
                            colors.colorFor(ContrastModeColor.Background1, Color.BLACK)
                        else
                            ContextCompat.getColor(getContext(), 2131099795)
                    } else {
                        backgroundColor = if (colors.appearance != ContrastModeHelper.Appearance.Default) colors.colorFor(ContrastModeColor.Background3, Color.BLACK) else ContextCompat.getColor(getContext(), android.R.color.transparent)
                    }

                    view.setBackgroundColor(backgroundColor)
                }

                // Disabled days fade to 38% opacity on every colored view.
                view.alpha = (if (dayEnabled) 1.0 else 0.38).toFloat()
            }

            // This is set on each bind because recycled holders keep the previous day's state, and
            // a row last used for a disabled day would otherwise stay unclickable.
            holder.itemView.isClickable = day.isEnabled
        }

        init {
            colors = ContrastModeProvider.getContrastModeHelper()
        }

        inner class DayViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            internal val container: RelativeLayout?
            internal val dayText: TextView?
            internal val dayOfWeekText: TextView?
            internal val selection: View?

            init {
                container = view.findViewById<RelativeLayout>(R.id.dayLayoutContainer)
                dayText = view.findViewById<TextView>(R.id.day)
                dayOfWeekText = view.findViewById<TextView>(R.id.dayOfWeek)
                selection = view.findViewById<View>(R.id.selection)
            }
        }
    }
}
