/*
 * Lets code reach the TextView inside an input field's container through two nested interfaces.
 */
package o

import android.widget.TextView

/** An input field whose container shows its text (`DatadogRumMonitor` clears it on losing focus). */
interface InputFieldView {
    val inputContainer: Container

    interface Container {
        val textView: TextView
    }
}
