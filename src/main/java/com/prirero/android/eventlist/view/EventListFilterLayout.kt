/*
 * Shows a horizontal row of filter buttons for the event list and reports which filter the user
 * picks. Each FilterType gets one TextView, tagged with its enum value and sharing one click
 * listener; the TESTING button is created but hidden. The selected filter is held in one field:
 * clicks change it, updateSelection copies it into each button's selected state, and that state
 * alone decides the text colour and background through state lists. The theme is read once at
 * construction, so later theme changes do not restyle existing buttons.
 */
package com.prirero.android.eventlist.view

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.StateSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.infiniti.meetings.R
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.EventTheme
import androidx.core.view.ViewCompat
import o.Localizer
import androidx.core.content.ContextCompat
import o.WorkerTask

/**
 * Buttons are built in every constructor through setup, so a layout inflated from XML has its
 * buttons before any listener is set.
 */
class EventListFilterLayout : LinearLayout {

    enum class FilterType {
        ALL, TESTING, ONGOING, FUTURE, PAST
    }

    private var selectedFilter: FilterType? = null
    private var filterListener: OnFilterSelectedListener? = null
    private var filterButtons: ArrayList<TextView>? = null
    private var filterClickListener: FilterClickListener = FilterClickListener()

    constructor(context: Context) : super(context) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setup()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        setup()
    }

    interface OnFilterSelectedListener {
        fun onFilterSelected(filter: FilterType)
    }

    fun setListener(listener: OnFilterSelectedListener?) {
        filterListener = listener
    }

    private fun setup() {
        filterClickListener = FilterClickListener()
        val theme = ThemeHelper.getOrCreate().currentTheme

        addFilterButtons(theme)
        // The lookup works because addFilterButton stores each FilterType as its button's tag.
        findViewWithTag<View>(FilterType.TESTING)?.visibility = View.GONE

        // ALL is the initial filter, so its button starts selected and all others deselected.
        selectedFilter = FilterType.ALL
        updateSelection()
        gravity = Gravity.CENTER_VERTICAL
        setPadding(
            (Resources.getSystem().displayMetrics.density * 16).toInt(), 0, 0, 0)
        selectedFilter = FilterType.ALL
    }

    /**
     * Buttons are added in enum order, so they appear left to right as ALL, ONGOING, FUTURE and
     * PAST once TESTING is hidden.
     */
    private fun addFilterButtons(theme: EventTheme) {
        filterButtons = ArrayList()

        addFilterButton(FilterType.ALL, "eventslist.filters.all", theme)
        addFilterButton(FilterType.TESTING, "eventslist.filters.testing", theme)
        addFilterButton(FilterType.ONGOING, "eventslist.filters.ongoing", theme)
        addFilterButton(FilterType.FUTURE, "eventslist.filters.future", theme)
        addFilterButton(FilterType.PAST, "eventslist.filters.past", theme)
    }

    private fun addFilterButton(filterType: FilterType, labelKey: String, theme: EventTheme) {
        val view = TextView(context)

        view.isAllCaps = false
        val text: CharSequence = Localizer.tr(labelKey)
        view.text = text
        view.contentDescription = text
        view.tag = filterType
        view.setOnClickListener(filterClickListener)

        // The theme's button title font colour becomes the selected text colour, with Color.WHITE
        // passed to parseColor as the default.
        val textColor: Int = ThemeHelper.getOrCreate().parseColor(
            theme.activationScreens
                .path("button")
                .path("title")
                .path("font_color")
                .asText(), Color.WHITE)
        val colors = intArrayOf(textColor, ContextCompat.getColor(
            context,
            R.color.deselected_event_list_filter))
        // State lists use the first match, so the selected entry comes first and the empty state
        // set, which matches any state, supplies the deselected colour.
        view.setTextColor(ColorStateList(arrayOf(intArrayOf(android.R.attr.state_selected), IntArray(0)), colors))

        val stateList: StateListDrawable = StateListDrawable()

        val attrs = intArrayOf(android.R.attr.selectableItemBackground)
        // Only one attribute is requested, so its drawable is at index 0; the array is recycled
        // once that drawable has been read.
        val typedArray = context.obtainStyledAttributes(attrs)
        val normalDrawable = typedArray.getDrawable(0)
        typedArray.recycle()

        val accentColor: Int = ThemeHelper.getOrCreate().parseColor(
            theme.activationScreens
                .path("button")
                .path("background_color")
                .asText(), ContextCompat.getColor(
            context,
            R.color.colorAccent))
        val drawableSelected: Drawable = context.resources.getDrawable(R.drawable.background_event_list_filter_button_selected)

        // SRC_ATOP paints the accent colour only over the drawable's opaque pixels, so its shape
        // is kept.
        drawableSelected.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP)

        stateList.addState(intArrayOf(android.R.attr.state_selected), drawableSelected)
        // The wildcard must be added after the selected state, or it would match first and the
        // selected background would never show.
        stateList.addState(StateSet.WILD_CARD, normalDrawable)
        // The old background fades out over 200 ms when a button's selected state changes.
        stateList.setExitFadeDuration(200)
        view.background = stateList
        view.elevation = 0f
        ViewCompat.setTranslationZ(view, 0f)
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)

        val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

        // The 10 is scaled by system density, so at density 3.0 the gap after each button is 30
        // px.
        layoutParams.rightMargin = (Resources.getSystem().displayMetrics.density * 10).toInt()
        view.layoutParams = layoutParams
        addView(view)

        filterButtons!!.add(view)
    }

    private inner class FilterClickListener : View.OnClickListener {

        override fun onClick(view: View) {
            // Only buttons from addFilterButton get this listener, and each is tagged with a
            // FilterType.
            val filterType = view.tag!! as FilterType

            // Tapping the filter that is already selected does nothing and does not notify the
            // listener.
            if (selectedFilter == filterType)
                return

            selectedFilter = filterType

            updateSelection()

            // The listener is called after updateSelection, so the buttons already show the new
            // choice.
            filterListener?.onFilterSelected(selectedFilter!!)
        }
    }

    private fun updateSelection() {
        for (button in filterButtons!!) {
            // Reference equality is enough because each enum constant exists only once.
            button.isSelected = button.tag === selectedFilter
        }
    }

    /**
     * The three fields are public and mutable, and run passes their current values to
     * WorkerTask.dispatch.
     */
    class WorkerRunnable(@JvmField var task: WorkerTask.Task?, @JvmField var argument: Int, @JvmField var payload: Any?) : Runnable {

        override fun run() {
            WorkerTask.dispatch(task, argument, payload)
        }
    }
}
