/*
 * Feeds BaseRowInfo items into a list view, rendering each row with the nav document's inflater
 * and the current theme's directives for that document. addAll stores the processed items as
 * originalValues and also appends them to the shown list. addAllToShow changes only the shown
 * list, so subclasses can show a subset while keeping the full set. Automatic change notification
 * stays off, so callers must call notifyDataSetChanged after changing items.
 */
package com.prirero.android.adapters.listviews

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo

import o.RowInflater

open class BaseModelAdapter<ND : RenderableNavDoc> : ArrayAdapter<BaseRowInfo> {

    /**
     * Full item set from the latest addAll, kept apart from the shown items so a filtered view can
     * be rebuilt from it.
     */
    var originalValues: MutableList<BaseRowInfo> = mutableListOf()
        protected set
    protected var filteringFinishedListener: FilteringFinishedListener? = null

    protected lateinit var navDocument: ND

    protected val navDoc: ND
        get() = navDocument

    private constructor(context: Context, resource: Int, textViewResourceId: Int) : super(context, resource, textViewResourceId)

    private constructor(context: Context, resource: Int, infos: Array<BaseRowInfo>) : super(context, resource, 0, infos)

    private constructor(context: Context, list: List<Any?>) : super(context, 0)

    constructor(listener: FilteringFinishedListener?, context: Context, doc: ND) : super(context, 0) {
        this.filteringFinishedListener = listener
        this.navDocument = doc
        // Turned off so that add, addAll and clear do not each trigger a redraw; callers notify
        // once when they are done.
        setNotifyOnChange(false)
    }

    constructor(context: Context, doc: ND) : this(null, context, doc)

    constructor(listener: FilteringFinishedListener?, context: Context, doc: ND, list: List<BaseRowInfo>) : this(listener, context, doc) {
        addAll(list)
    }

    constructor(context: Context, doc: ND, list: List<BaseRowInfo>) : this(null, context, doc, list)

    override fun addAll(collection: Collection<BaseRowInfo>) {
        // Replaces rather than appends: after two addAll calls originalValues holds only the
        // second batch, while the shown list holds both.
        originalValues = processIncomingValues(collection)
        super.addAll(originalValues)
    }

    protected open fun processIncomingValues(collection: Collection<BaseRowInfo>): MutableList<BaseRowInfo> {
        return ArrayList(collection)
    }

    protected open fun addAllToShow(list: List<BaseRowInfo>) {
        super.addAll(list)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)

        val inflater = navDocument.inflater
        val themeDirectives = navThemeDirectives

        var skipTheme = false
        var row = convertView
        val holder =
                if (row == null) {
                    inflater.node = themeDirectives
                    row = inflater.inflateRow(parent)
                    inflater.createHolder(row).also { row!!.tag = it }
                } else {
                    // A reused row skips applyTheme when the document's rowThemeOverride is the
                    // MissingNode instance; newly inflated rows are always themed.
                    if (navDoc.rowThemeOverride == MissingNode.getInstance()) skipTheme = true
                    row!!.tag as RowInflater.RowHolder
                }

        //In all cases bind the row
        inflater.node = themeDirectives
        inflater.bind(holder, item)
        if(!skipTheme) inflater.applyTheme(holder, item)
        return row!!
    }

    protected val navThemeDirectives: JsonNode
        get() = ThemeHelper.getOrCreate().currentTheme.getNav(navDoc)

    override fun getItemId(position: Int): Long {
        // Ids are just positions, so they change whenever items are filtered or reordered.
        return position.toLong()
    }

    override fun notifyDataSetChanged() {
        super.notifyDataSetChanged()
        // ArrayAdapter turns automatic notification back on inside notifyDataSetChanged, so it is
        // switched off again here.
        setNotifyOnChange(false)
    }

    open fun destroy() {
        originalValues.clear()
        clear()
    }

    override fun getViewTypeCount(): Int {
        return 2
    }

    companion object {
        protected const val TAG = "BaseModelAdapter"
    }
}
