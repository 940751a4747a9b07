/*
 * Presents session rows both as a flat list and as an expandable list of groups built over the
 * same items. Each Master or Regular row opens a group at its flat index, and each Track row after
 * a Master adds one child. Group n's header is therefore item groupPositionIndex, and its children
 * are the items right after it. Change observers live in a private DataSetObservable rather than
 * in ArrayAdapter's own. Filtering and search keep a Master row only when one of its following
 * Track rows matches, and place it just before that track.
 */
package com.prirero.android.adapters.listviews

import android.content.Context
import android.database.DataSetObservable
import android.database.DataSetObserver
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ExpandableListAdapter
import android.widget.Filter
import android.widget.HeterogeneousExpandableList
import android.widget.ImageView
import android.widget.TextView

import com.infiniti.meetings.R
import com.prirero.android.fragments.SessionsNavFragment
import com.prirero.android.models.FilterSettings
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.navdoc.SessionsNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.ui.inflaters.rowinfo.BaseSessionRowInfo

import o.RowInflater

class SessionsModelAdapter(
        listener: FilteringFinishedListener?,
        context: Context,
        doc: SessionsNavDoc,
        list: List<BaseRowInfo>)
    : FilterableModelAdapter<SessionsNavDoc>(listener, context, doc, list), ExpandableListAdapter, HeterogeneousExpandableList {

    private val mDataSetObservable = DataSetObservable()

    protected val mSessionGroups: MutableList<SessionGroup> = mutableListOf()

    init {
        buildSessionGroups(list)
    }

    /**
     * Indices count from 0 within the given list, and new groups are appended to any existing
     * ones. Rows without an agenda_type key open no group but still advance the index. Example:
     * rows [Master, Track, Track, Regular, Track] give groups (0, length 2) and (3, length 0). The
     * last Track is not counted because only a Master-typed group grows, and a Track before any
     * group is ignored.
     */
    protected fun buildSessionGroups(list: List<BaseRowInfo>) {
        var sessionGroup: SessionGroup? = null
        var i = 0
        for (info in list) {
            if (info.renderValues.containsKey("agenda_type")) {
                val type = SessionsNavFragment.SessionType.fromAttributes(info.renderValues)

                if (type === SessionsNavFragment.SessionType.Master) {
                    //Start new group of associated sessions
                    sessionGroup = SessionGroup(i, type.label)
                    mSessionGroups.add(sessionGroup)
                } else if (type === SessionsNavFragment.SessionType.Regular) {
                    sessionGroup = SessionGroup(i, type.label)
                    mSessionGroups.add(sessionGroup)
                } else if (type === SessionsNavFragment.SessionType.Track) {
                    if (sessionGroup != null) {
                        //Increase the length of the previous group of associated sessions
                        if (sessionGroup.groupType.equals(SessionsNavFragment.SessionType.Master.label, ignoreCase = true)) {
                            sessionGroup.groupLength += 1
                        }
                    }
                }
            }

            i++
        }
    }

    /**
     * Single rows are rejected because groups are only built from whole lists, in the constructor
     * and in addAllToShow.
     */
    override fun add(info: BaseRowInfo?) {
        throw UnsupportedOperationException()
    }

    /**
     * Keeps groups in step with rows added to the shown list; the new groups' indices start at 0
     * within list.
     */
    override fun addAllToShow(list: List<BaseRowInfo>) {
        super.addAllToShow(list)
        buildSessionGroups(list)
    }

    override fun getChild(groupPosition: Int, childPosition: Int): BaseRowInfo? {
        val group = mSessionGroups[groupPosition]
        // Children sit right after the group's header row: for a group at index 3, child 0 is item
        // 4 and child 1 is item 5.
        return getItem(group.groupPositionIndex + childPosition + 1)
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return 0L
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return mSessionGroups[groupPosition].groupLength
    }

    override fun getChildType(groupPosition: Int, childPosition: Int): Int {
        return 0
    }

    override fun getChildTypeCount(): Int {
        return 1
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean,
                              convertView: View?, parent: ViewGroup): View {
        return getView(mSessionGroups[groupPosition].groupPositionIndex + childPosition + 1,
                convertView, parent)
    }

    override fun getCombinedChildId(groupId: Long, childId: Long): Long {
        // Sets the top bit to mark a child id and moves the low 31 bits of groupId into the upper
        // half. Since getChildId always returns 0, group 2 gives Long.MIN_VALUE or (2 shl 32).
        return (Long.MIN_VALUE or ((0x7FFFFFFFL and groupId) shl 32) or childId)
    }

    override fun getCombinedGroupId(groupId: Long): Long {
        // Infix calls group left to right, so this is (0x7FFFFFFF and groupId) shl 32, with the
        // top bit clear to keep group ids apart from child ids; group 2 gives 8589934592.
        return 0x7FFFFFFFL and groupId shl 32
    }

    override fun getFilter(): FilterableModelAdapter<SessionsNavDoc>.ModelFilter {
        if (modelFilter == null) {
            modelFilter = SessionModelFilter(filteringFinishedListener)
        }
        return modelFilter as FilterableModelAdapter<SessionsNavDoc>.ModelFilter
    }

    override fun getGroup(groupPosition: Int): BaseSessionRowInfo? {
        return getItem(mSessionGroups[groupPosition].groupPositionIndex) as BaseSessionRowInfo?
    }

    override fun getGroupCount(): Int {
        return mSessionGroups.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupType(groupPosition: Int): Int {
        // Master groups use view type 1 and all others 0, matching the two types from
        // getGroupTypeCount.
        return if (mSessionGroups[groupPosition].groupType.equals("master", ignoreCase = true)) 1 else 0
    }

    override fun getGroupTypeCount(): Int {
        return 2
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        val group = mSessionGroups[groupPosition]

        // The header is rendered as the group's own flat row, so it shares row reuse and theming
        // with getView.
        val row = getView(group.groupPositionIndex, convertView, parent)
        val imageView = row!!.findViewById<ImageView>(R.id.expander)
        if (imageView != null) {
            // The expander sits at 0 degrees when expanded and turns to -90 degrees when
            // collapsed, animated over 150 ms.
            val rotation = if (isExpanded) 0f else -90f
            imageView
                    .animate()
                    .rotation(rotation)
                    .setDuration(150)
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .start()
        }

        val textView = row.findViewById<TextView>(R.id.number)
        if (textView != null) {
            // Shows how many Track rows were counted into this group.
            textView.text = "" + group.groupLength
        }

        return row
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)
        val sessionType = getSessionType(item!!)
        // Each session type carries a render type, which picks both the inflater and the layout
        // resource for the row.
        val inflater = sessionType.rowRenderType.getInflater(navDoc)
        val themeDirectives = navThemeDirectives

        val holder: RowInflater.RowHolder
        var row = convertView
        // A row is reused only if it carries a tag under this render type's resourceId key; a row
        // from another layout lacks that tag and is inflated afresh.
        if (row == null || row.getTag(sessionType.rowRenderType.resourceId) == null) {
            row = inflater.inflateRow(parent, sessionType.rowRenderType.resourceId)
            holder = inflater.createHolder(row).apply { row?.tag = this }
            // The render type's rowType is stored under the resourceId key as the marker checked
            // above, while the holder stays in the default tag.
            row.setTag(sessionType.rowRenderType.resourceId, sessionType.rowRenderType.rowType)
        } else {
            holder = row.tag as RowInflater.RowHolder
        }

        inflater.node = themeDirectives
        inflater.bind(holder, item)
        // Unlike the base getView, the theme is applied on every bind, including to reused rows.
        inflater.applyTheme(holder, item)

        return row!!
    }

    private fun getSessionType(info: BaseRowInfo): SessionsNavFragment.SessionType {
        return SessionsNavFragment.SessionType.fromAttributes(info.renderValues)
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    override fun isEmpty(): Boolean {
        // Emptiness follows groups, not items, so a list holding only Track rows, or rows without
        // agenda_type, counts as empty.
        return groupCount == 0
    }

    override fun onGroupCollapsed(groupPosition: Int) {

    }

    override fun onGroupExpanded(groupPosition: Int) {

    }

    override fun clear() {
        super.clear()
        // Groups are dropped along with the items so that no group index points past the end of
        // the emptied list.
        mSessionGroups.clear()
    }

    override fun notifyDataSetChanged() {
        // Only observers registered through registerDataSetObserver here are told; ArrayAdapter's
        // own observers and its notify-on-change flag are left alone.
        mDataSetObservable.notifyChanged()
    }

    override fun notifyDataSetInvalidated() {
        mDataSetObservable.notifyInvalidated()
    }

    override fun registerDataSetObserver(observer: DataSetObserver) {
        mDataSetObservable.registerObserver(observer)
    }

    override fun unregisterDataSetObserver(observer: DataSetObserver) {
        mDataSetObservable.unregisterObserver(observer)
    }

    override fun areAllItemsEnabled(): Boolean {
        return true
    }

    /**
     * groupPositionIndex is the flat index of the header row; groupLength counts the Track rows
     * after it and starts at 0.
     */
    protected class SessionGroup(val groupPositionIndex: Int, val groupType: String) {
        var groupLength: Int = 0
    }

    protected inner class SessionModelFilter(listener: FilteringFinishedListener?) : ModelFilter(listener) {

        override fun performFiltering(sequence: CharSequence?): Filter.FilterResults {
            val res = Filter.FilterResults()
            // Always starts from the full originalValues, so each filtering pass is independent of
            // the previous result.
            var input: List<BaseRowInfo> = originalValues
            if (selectedFilters != null && selectedFilters!!.hashSelectedFilters()) {
                input = applyFilters(input, selectedFilters!!, navDoc.filterSettings)
            }
            // Selected filters are applied first, and the text search then runs only on the rows
            // they kept.
            res.values = if (TextUtils.isEmpty(searchText)) {
                input
            } else applySearch(input, searchText!!, searchTemplate)
            return res
        }

        /**
         * Apply each filter choice selected in the filters document to the data.
         * @param input the data to filter
         * @param selectedFilters the filters document with selected filter options
         * @return the filtered data.
         */
        override fun filterValues(input: List<BaseRowInfo>, selectedFilters: FiltersDocument, filterSettings: List<FilterSettings>): List<BaseRowInfo> {
            var input = input
            val availableFilters = selectedFilters.getAvailableFilters()
            val filterOptions = selectedFilters.getSelectedFilterChoices()
            // Returns input unchanged unless there are available filters, selected choices and
            // filter settings. Each filter set narrows the result of the one before, so sets
            // combine as AND while choices within a set combine as OR.
            if (availableFilters != null && !availableFilters.isEmpty()
                    && filterOptions != null && !filterOptions.isEmpty()
                    && filterSettings != null && !filterSettings.isEmpty()) {
                for (filterSet in filterOptions.keys) {
                    val choicesNums = filterOptions[filterSet]!!
                    if (choicesNums.isEmpty()) continue
                    // Selected choice numbers are indices into the set's choice names; they are
                    // turned into names so they can be compared with the rendered row values.
                    val filterChoices = availableFilters[filterSet].choicesName
                    val filterChoiceNames = ArrayList<String>(choicesNums.size)
                    for (number in choicesNums) {
                        filterChoiceNames.add(filterChoices[number] as String)
                    }


                    val filterSettingMatcher = filterSettings[filterSet]

                    val newList = ArrayList<BaseRowInfo>()
                    var masterSession: BaseRowInfo? = null

                    // Master rows are never matched themselves. One is held back and added just
                    // before the first matching Track that follows it, and dropped if a non-Track
                    // row comes first. Example: [Master M, Track A no match, Track B match] gives
                    // [M, B], and [Master M, Regular R match] gives [R].
                    for (item in input) {
                        val sessionType = SessionsNavFragment.SessionType.fromAttributes(item.renderValues)

                        if (sessionType === SessionsNavFragment.SessionType.Master) {
                            masterSession = item
                            continue
                        }

                        if (masterSession != null && sessionType !== SessionsNavFragment.SessionType.Track) {
                            //If the previous session was a master but this one is not a track, then we clear the master
                            masterSession = null
                        }

                        val match = filterSettingMatcher.getRenderedFilterChoiceValuesForRow(item.renderValues)

                        // Intersects the row's rendered choice values with the selected names; any
                        // overlap keeps the row.
                        match.retainAll(filterChoiceNames)

                        if (!match.isEmpty()) {
                            //If we have a match and there is a master session, we
                            // add it first and then we add the track session
                            if (sessionType === SessionsNavFragment.SessionType.Track && masterSession != null) {
                                newList.add(masterSession)
                                // Cleared after adding so the master appears only once, even when
                                // several of its tracks match.
                                masterSession = null
                            }
                            newList.add(item)
                        }
                    }
                    input = newList
                }
            }
            return input
        }

        override fun searchValues(data: List<BaseRowInfo>, constraint: String, template: String): List<BaseRowInfo> {
            val newData = ArrayList<BaseRowInfo>()

            val cmp = constraint.lowercase()

            var masterSession: BaseRowInfo? = null

            var sessionType: SessionsNavFragment.SessionType
            for (info in data) {
                sessionType = getSessionType(info)

                // Same master handling as filterValues: a Master row is emitted only just before
                // its first matching Track.
                if (sessionType === SessionsNavFragment.SessionType.Master) {
                    masterSession = info
                    continue
                }

                if (masterSession != null && sessionType !== SessionsNavFragment.SessionType.Track) {
                    //If the previous session was a master but this one is not a track, then we clear the master
                    masterSession = null
                }

                if (match(info.renderValues, cmp, template)) {
                    //If we have a match and there is a master session, we
                    // add it first and then we add the track session
                    if (sessionType === SessionsNavFragment.SessionType.Track && masterSession != null) {
                        newData.add(masterSession)
                        masterSession = null
                    }
                    newData.add(info)
                }
            }
            return newData
        }
    }
}
