/*
 * init takes the nav doc and its render type, and preCalculateRow turns one row's render values
 * into a row info of type I.
 */
package common

import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.ui.inflaters.rowinfo.RowInfo
import com.prirero.android.utils.RenderValues

/** Builds the row infos of a renderable nav doc's rows from their render values. */
interface RowInfoCalculator<I : RowInfo> {
    fun init(renderableNavDoc: RenderableNavDoc, rowRenderType: RowRenderType)

    fun preCalculateRow(renderValues: RenderValues): I
}
