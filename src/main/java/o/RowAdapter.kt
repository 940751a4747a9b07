/*
 * The listener is nullable and settable; RowClickListener is a fun interface, so a lambda can
 * serve as one.
 */
package o

import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

/** A list of rows whose taps go to its [RowClickListener]. */
interface RowAdapter {
    var listener: RowClickListener?

    fun interface RowClickListener {
        fun onRowClick(info: BaseRowInfo?)
    }
}
