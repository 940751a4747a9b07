/*
 * Shows a spinner time picker whose minute wheel holds slot indexes, converting by minuteInterval
 * both ways. The constructor and updateTime divide minutes down to a slot; the positive button
 * multiplies the slot back for the listener. The picker is found only once attached, so updateTime
 * and the positive button do nothing before then.
 */
package dialog

import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.widget.NumberPicker
import android.widget.TimePicker
import com.infiniti.meetings.R
import kotlin.math.max

/**
 * Spinner time picker whose minute wheel steps by [minuteInterval] minutes.
 * The minute wheel holds slot indexes, so picked minutes are scaled by the interval.
 */
class IntervalTimePickerDialog(
    context: Context,
    private val listener: TimePickerDialog.OnTimeSetListener?,
    hourOfDay: Int,
    minuteOfHour: Int,
    is24HourView: Boolean,
    minuteInterval: Int
) : TimePickerDialog(
    context,
    R.style.SpinnerTimePickerDialog,
    listener,
    hourOfDay,
    minuteOfHour / max(1, minuteInterval),
    is24HourView
) {
    /**
     * Clamped to at least 1 so the divisions below never divide by zero.
     */
    @JvmField
    val minuteInterval: Int = max(1, minuteInterval)

    private var timePicker: TimePicker? = null

    override fun updateTime(hourOfDay: Int, minuteOfHour: Int) {
        timePicker?.hour = hourOfDay
        // Integer division rounds down: with interval 15, minute 40 becomes slot 2, labelled 30.
        timePicker?.minute = minuteOfHour / minuteInterval
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            BUTTON_NEGATIVE -> cancel()
            BUTTON_POSITIVE -> timePicker?.let { picker ->
                listener?.onTimeSet(
                    picker,
                    picker.hour,
                    picker.minute * minuteInterval
                )
            }
        }
    }

    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The picker and its minute wheel are looked up by the platform's own view ids.
        timePicker = findViewById(Resources.getSystem().getIdentifier("timePicker", "id", "android"))
        val minutePicker =
            timePicker?.findViewById<NumberPicker>(Resources.getSystem().getIdentifier("minute", "id", "android"))
        minutePicker?.setOnValueChangedListener(null)
        minutePicker?.minValue = 0
        // With interval 15 this gives slots 0 to 3.
        minutePicker?.maxValue = (60 / minuteInterval) - 1
        // Label each slot with its real minute value: 00, interval, 2 * interval, ...
        minutePicker?.displayedValues = generateSequence(0) { it + minuteInterval }
            .takeWhile { it < 60 }
            .map { "%02d".format(it) }
            .toList()
            .toTypedArray()
    }
}
