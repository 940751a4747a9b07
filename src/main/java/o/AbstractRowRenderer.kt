/*
 * Gives row renderers a shared base: init keeps the navdoc's mustache templates, preCalculateRow
 * makes a fresh info object from the subclass and attaches the render values, and renderString
 * fills templates with those values, so init must run before any rendering.
 */
package o

import common.RowInfoCalculator
import o.MustacheHelper
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.ui.inflaters.rowinfo.RowInfo
import com.prirero.android.utils.RenderValues

abstract class AbstractRowRenderer<I : RowInfo> : RowInfoCalculator<I> {

    /**
     * Stays null until init runs; it is handed unchanged to MustacheHelper.render.
     */
    protected open var mustacheTemplates: Map<String, Any>? = null

    override fun init(renderableNavDoc: RenderableNavDoc, rowRenderType: RowRenderType) {
        mustacheTemplates = renderableNavDoc.mustacheTemplates
    }

    override fun preCalculateRow(renderValues: RenderValues): I {
        // Each call gets a new object from the subclass, so rows never share info instances.
        val rowInfo = createInfoObject()
        rowInfo.renderValues = renderValues
        return rowInfo
    }

    protected open fun renderString(values: RenderValues, str: String): String {
        return MustacheHelper.render(str, mustacheTemplates, values)
    }

    protected abstract fun createInfoObject(): I
}
