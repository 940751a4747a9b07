/*
 * Renders text rows. Both row-building paths start from the base createRowInfo and then fill body
 * from the "body" render value, while both factory methods return an empty TextRowInfo. The nested
 * LayoutInfo is a value wrapper around a list of display features.
 */
package o

import common.BaseRowRenderer
import androidx.window.layout.DisplayFeature
import com.prirero.android.ui.inflaters.TextRowInfo
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.RowInfo
import com.prirero.android.utils.RenderValues

class TextRowViewScope : BaseRowRenderer<BaseRowInfo>() {
    override fun createRowInfo(renderValues: RenderValues): BaseRowInfo {
        // The cast throws ClassCastException if the base returns anything other than a
        // TextRowInfo.
        val rowInfo = super.createRowInfo(renderValues)
        (rowInfo as TextRowInfo).body = renderString(renderValues, "body")
        return rowInfo
    }

    override fun preCalculateRow(renderValues: RenderValues): RowInfo {
        // Calls the base createRowInfo directly rather than this class's override, so it sets body
        // itself.
        val rowInfo = super.createRowInfo(renderValues)
        (rowInfo as TextRowInfo).body = renderString(renderValues, "body")
        return rowInfo
    }

    override fun createInfoObject(): RowInfo {
        return TextRowInfo("")
    }

    override fun newRowInfo(): BaseRowInfo {
        return TextRowInfo("")
    }

    class LayoutInfo(displayFeatures: List<DisplayFeature>) {
        @JvmField
        var displayFeatures: List<DisplayFeature> = displayFeatures

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            // Equality requires exactly the same class, so a subclass never equals a LayoutInfo,
            // and then equal feature lists.
            if (other != null && javaClass == other.javaClass) {
                return displayFeatures == (other as LayoutInfo).displayFeatures
            }
            return false
        }

        override fun hashCode(): Int {
            return displayFeatures.hashCode()
        }

        /**
         * An empty list prints as WindowLayoutInfo{ DisplayFeatures[] }.
         */
        override fun toString(): String {
            return displayFeatures.joinToString(
                separator = ", ",
                prefix = "WindowLayoutInfo{ DisplayFeatures[",
                postfix = "] }"
            )
        }
    }
}
