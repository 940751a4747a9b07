/*
 * Shows events and invitations in a RecyclerView, grouped under category header rows and filtered
 * by category and by text. setData rebuilds the category tables, sorts the incoming rows by
 * category order and title, drops a leading SELECTED row and puts a header in front of each
 * category's first row. The result becomes allRows and is copied into shownRows. A filter change
 * rebuilds a row-to-visible map from allRows and applies it one row at a time to shownRows, with
 * item-level notifications. Sorting and header matching read the companion's shared category maps,
 * so buildCategories must run before either; the constructor and setData both call it first.
 */
package o

import app.PrireRoApplication
import android.graphics.Color
import android.media.AudioTrack
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView

import com.fasterxml.jackson.databind.ObjectMapper
import com.infiniti.meetings.R
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.adapters.recyclerviews.RecyclerModelAdapter
import app.ImageLoader
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.EventListViewModel
import com.prirero.android.eventlist.EventListViewModel.EventTimeStatus.CURRENT
import com.prirero.android.eventlist.EventListViewModel.EventTimeStatus.PAST
import com.prirero.android.eventlist.EventListViewModel.EventTimeStatus.SELECTED
import com.prirero.android.eventlist.EventListViewModel.EventTimeStatus.TESTING
import com.prirero.android.eventlist.EventListViewModel.EventTimeStatus.UNKNOWN
import com.prirero.android.eventlist.EventListViewModel.EventTimeStatus.UPCOMING
import com.prirero.android.eventlist.data.EventRowInfo
import com.prirero.android.eventlist.view.EventListFilterLayout
import com.prirero.android.models.Invitation
import com.prirero.android.models.InvitationResponse
import com.prirero.android.utils.ObjectMapperFactory

import java.util.concurrent.TimeUnit

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

class EventListAdapter(
    activity: EventListListener
) : RecyclerView.Adapter<EventListAdapter.EventViewHolder>() {

    /**
     * Rows on screen right now. Adapter positions index straight into this list, so every change
     * to it must be paired with a notify call, as insertRow and removeShownRow do.
     */
    private var shownRows: MutableList<EventRowInfo> = arrayListOf()
    /**
     * The full sorted list, headers included, as built by setData. Filters always start from this
     * list, never from shownRows, so rows hidden earlier can come back.
     */
    private var allRows: MutableList<EventRowInfo> = arrayListOf()

    private var listener: EventListListener? = activity
    /**
     * Both filters are kept here and combined on every recompute, so setting one keeps the other
     * in force.
     */
    private var activeFilter: EventListFilterLayout.FilterType? = null
    private var filterText: String? = null
    /**
     * Read once in init, so a later change to the preference only shows in a newly built adapter.
     */
    private var showUsernames: Boolean

    init {
        val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(application.applicationContext)
        val key = arrayOfNulls<Any>(1)
        decryptString(
                charArrayOf(),
                ExpandableListView.getPackedPositionGroup(0L).toChar(),
                charArrayOf(),
                charArrayOf(),
                -1888396853 - (KeyEvent.getMaxKeyCode() shr 16),
                key
        )
        // A missing preference gives false, which hides the username line in every row.
        showUsernames = defaultSharedPreferences.getBoolean((key[0] as String).intern(), false)
        // No categories have arrived yet, so only the six fixed categories are built. That is
        // still enough for compareRows to resolve rows before setData is called.
        buildCategories(null)
    }

    /**
     * viewType comes from getItemViewType. Both layouts go into the same EventViewHolder, whose
     * lookups use !!, so the header layout must also contain every id the holder looks up.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        return if (viewType == TYPE_HEADER) {
            val root = LayoutInflater.from(parent.context).inflate(R.layout.list_item_section_title, parent, false)
            EventViewHolder(root)
        } else {
            val root = LayoutInflater.from(parent.context).inflate(R.layout.row_eventlist_item, parent, false)
            EventViewHolder(root)
        }
    }

    override fun onBindViewHolder( holder: EventViewHolder, position: Int) {
        val row = shownRows[position]

        holder.title.text = row.title

        // Header rows only show their title; everything below applies to event and invitation
        // rows.
        if (row.type == EventRowInfo.Type.HEADER) return

        val dateTimeFormatter = DateTimeFormat.shortDate()
        // The check uses identity (===) against the UNKNOWN_DATE_TIME sentinel. If either end is
        // unknown, the date line is empty. Otherwise it shows two short-format dates joined by " -
        // ".
        val eventDate = if (row.startDate === PrireRoEvent.UNKNOWN_DATE_TIME || row.endDate === PrireRoEvent.UNKNOWN_DATE_TIME) {
            ""  // No date given - this is fine and shouldn't be shown at all
        } else {
            (row.timeZone?.let { dateTimeFormatter.withZone(it) } ?: dateTimeFormatter).print(row.startDate) +
                    " - " +
                    (row.timeZone?.let { dateTimeFormatter.withZone(it) } ?: dateTimeFormatter).print(row.endDate)
        }
        holder.eventDates.text = eventDate

        // The city is read from a nested venue map, taken from the event if there is one, else
        // from the invitation. A missing venue or a value of the wrong type throws a cast error.
        // The catch turns that into an empty string and a log entry.
        holder.eventLocation.text = try {
            if (row.event != null) {
                (row.event!!.eventDescription["venue"] as LinkedHashMap<*, *>)["city"] as String?
            } else if (row.invitation != null) {
                (row.invitation!!.venue as LinkedHashMap<*, *>)["city"] as String?
            } else {
                ""
            }
        } catch (e: Exception) {
            "".also { AppLogger.error("Couldn't get venue location") }
        }

        // The overlay shows on invitation rows and is hidden on event rows.
        holder.notInstalledOverlay.visibility = if (row.invitation != null) View.VISIBLE else View.GONE

        loadEventIcon(holder, row)

        // Listeners are set again on every bind, so a recycled holder always reports the row it is
        // showing now. The long-click listener captures the position as it was at bind time.
        holder.itemView.setOnClickListener { onEventClick(row, it) }
        holder.itemView.setOnLongClickListener(app.EventRowLongClickListener(this, position, row))
        if (showUsernames) {
            holder.eventUsername.visibility = View.VISIBLE
            holder.eventUsername.text = row.username ?: ""
        } else {
            holder.eventUsername.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return shownRows.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (shownRows[position].type == EventRowInfo.Type.HEADER) {
            TYPE_HEADER
        } else {
            TYPE_VALUE
        }
    }

    /**
     * The order matters. Categories must exist before sorting, because the comparator resolves
     * them. Sorting must come before removeSelectedRow, which only looks at index 0. Headers go in
     * last, before each category's first row. Example: upcoming B, past A, upcoming A sorts by
     * order 1002 < 1003 into upcoming A, upcoming B, past A. It then becomes [Upcoming header, A,
     * B, Past header, A].
     */
    fun setData(newRows: MutableList<EventRowInfo>, categories: MutableList<InvitationResponse.Category>?) {
        buildCategories(categories)
        // newRows is sorted and edited in place, and its contents become allRows.
        newRows.sortWith(EventRowComparator())
        removeSelectedRow(newRows)

        allRows.clear()
        allRows.addAll(insertCategoryHeaders(newRows))

        shownRows.clear()
        shownRows.addAll(allRows)

        // Both lists are replaced wholesale, hence the full refresh. activeFilter and filterText
        // are not reapplied here, so every row shows until the next filter call.
        notifyDataSetChanged()
    }

    /**
     * Does nothing for a row not in allRows. A category header stays even when its last row is
     * removed.
     */
    fun removeRow(row: EventRowInfo) {
        val index = allRows.indexOf(row)
        if (index < 0) return
        allRows.removeAt(index)
        removeShownRow(row)
    }

    /**
     * Stores the text and then recomputes visibility from allRows; the category filter still
     * applies.
     */
    fun filterByText(filterString: String?) {
        filterText = filterString
        applyVisibility(computeVisibility())
    }

    fun filterByType(activeCategory: EventListFilterLayout.FilterType?) {
        activeFilter = activeCategory
        applyVisibility(computeVisibility())
    }

    /**
     * Each view is looked up once per holder. The !! makes a layout without any of these ids throw
     * at creation time.
     */
    class EventViewHolder(root: View) : RecyclerModelAdapter.ViewHolder(root) {
        val eventIcon = root.findViewById<ImageView>(R.id.eventIcon)!!
        val notInstalledOverlay = root.findViewById<View>(R.id.notInstalledOverlay)!!
        val title = root.findViewById<TextView>(com.datadog.android.R.id.title)!!
        val eventDates = root.findViewById<TextView>(R.id.eventDates)!!
        val eventLocation = root.findViewById<TextView>(R.id.eventLocation)!!
        val eventUsername = root.findViewById<TextView>(R.id.eventUsername)!!
    }

    fun onEventClick(row: EventRowInfo, root: View) {
        listener?.onEventClicked(root, row)
    }

    /**
     * Notifies the listener and always returns false.
     */
    fun onEventLongClick(row: EventRowInfo, root: View): Boolean {
        listener?.onEventLongClicked(root, row)
        return false
    }

    /**
     * Adds the six fixed categories to the caller's list, so a list passed in is changed in place.
     * It then sorts by Category's own ordering and rebuilds both shared maps. A later entry with
     * the same id replaces an earlier one. Because the maps belong to the companion, every adapter
     * instance sees this rebuild.
     */
    private fun buildCategories(incomingCategories: MutableList<InvitationResponse.Category>?) {
        val categories = incomingCategories ?: arrayListOf()
        categories.add(createCategory(SELECTED, -1))
        categories.add(createCategory(TESTING, 1000))
        categories.add(createCategory(CURRENT, 1001))
        categories.add(createCategory(UPCOMING, 1002))
        categories.add(createCategory(PAST, 1003))
        categories.add(createCategory(UNKNOWN, 9999))

        categories.sort()
        staticCategories.clear()
        categoryRows.clear()
        categories.forEach { category ->
            staticCategories[category.id] = category

            // Ids are lowercase enum names (see createCategory), hence the uppercase before
            // comparing. "selected" becomes "SELECTED", so the selected category never gets a
            // header row.
            if (category.id.uppercase() != SELECTED.name) {
                categoryRows[category.id] = Pair(category, createHeaderRow(category))
            }
        }
    }

    /**
     * Relies on the sort putting SELECTED (order -1) first. Only index 0 is checked, so at most
     * one row is removed.
     */
    private fun removeSelectedRow(rows: MutableList<EventRowInfo>) {
        if (rows.isEmpty() || rows[0].timeStatus() != SELECTED) return
        rows.removeAt(0)
    }

    /**
     * A row's event wins over its invitation; a non-header row must carry one or the other, or the
     * !! throws. When nodeUrl is null nothing is set, so the ImageView keeps what the recycled
     * holder last showed.
     */
    private fun loadEventIcon(holder: EventViewHolder, item: EventRowInfo) {
        val nodeUrl = if (item.event != null) item.event!!.nodeUrl else item.invitation!!.nodeUrl
        val eventSlug = if (item.event != null) item.event!!.eid else item.invitation!!.eid
        nodeUrl?.let {
            val baseUrl = "$it/api/v1/"
            // The placeholder is set before the load starts, so the view has an image while the
            // load is under way.
            holder.eventIcon.setImageResource(R.drawable.event_placeholder)
            ImageLoader.load(url = EventImageUrls.build(baseUrl, eventSlug), view = holder.eventIcon)
        }
    }

    companion object {
        const val TYPE_VALUE = 1
        const val TYPE_HEADER = 2

        // Mixed into every decrypted char
        private const val CIPHER_MASK = -0x43d90cb1321af07eL

        @JvmField
        val NAME_BYTES = byteArrayOf()

        @JvmField
        val NAME_SEED = 194

        /**
         * Set by initCipherSeeds from the companion init, and XORed into every char that
         * decryptString produces.
         */
        private var cipherSeedLong = 0L
        private var cipherSeedInt = 0
        private var cipherSeedChar = '\u0000'

        /**
         * Companion initializers run in source order, so the seeds are in place before the
         * properties declared below are initialized.
         */
        init {
            initCipherSeeds()
        }

        /**
         * Read when the companion first initializes, that is, on first use of the adapter class.
         */
        private val application = PrireRoApplication.instance
        /**
         * Every category by id, including "selected". compareRows and category lookups read it.
         */
        private val staticCategories = LinkedHashMap<String, InvitationResponse.Category>()
        /**
         * Each category's header row, keyed by id. Built in buildCategories, which skips
         * "selected", so this map has no entry for it.
         */
        private val categoryRows = LinkedHashMap<String, Pair<InvitationResponse.Category, EventRowInfo>>()

        /**
         * A null event gives null. The title is translated from the description's "title" entry
         * when there is one; otherwise the event id is used.
         */
        @JvmStatic
        fun fromEvent(event: PrireRoEvent?): EventRowInfo? {
            if (event == null) return null
            val info = EventRowInfo(EventRowInfo.Type.EVENT, event.eid, event.pid)
            info.event = event
            if (event.eventDescription.containsKey("title")) {
                info.title = Localizer.translations.translateFrom("title", event.eventDescription)
            } else {
                info.title = event.eid
            }
            event.imgUrl
            info.startDate = event.startDateTime
            info.endDate = event.endDateTime
            info.timeZone = event.timeZone
            event.isEventLocked()
            info.categoryId = event.categoryId
            info.stageStatus = EventRowInfo.StageStatus.fromStage(event.stage)
            return info
        }

        @JvmStatic
        fun fromInvitation(invitation: Invitation): EventRowInfo {
            val info = EventRowInfo(EventRowInfo.Type.INVITATION, invitation.eid, invitation.pid)
            val mapper: ObjectMapper = ObjectMapperFactory.getObjectMapper()
            info.invitation = invitation
            info.title = if (invitation.title != null) {
                Localizer.translations
                        .translateFrom("title", mapper.convertValue(invitation, Map::class.java) as Map<String, Any>)
            } else {
                ""
            }
            info.subtitle = if (invitation.subtitle != null) {
                Localizer.translations
                        .translateFrom("subtitle", mapper.convertValue(invitation, Map::class.java) as Map<String, Any>)
            } else {
                ""
            }
            // Invitation dates are epoch seconds; for example, 1_000 s becomes 1_000_000 ms.
            info.startDate = DateTime(TimeUnit.SECONDS.toMillis(invitation.startDate))
            info.endDate = DateTime(TimeUnit.SECONDS.toMillis(invitation.endDate))
            // The zone is set only when an id is present. Joda's forID throws
            // IllegalArgumentException for an id it does not know.
            if (invitation.timezone != null) {
                info.timeZone = DateTimeZone.forID(invitation.timezone)
            }
            info.categoryId = invitation.categoryId
            info.stageStatus = EventRowInfo.StageStatus.fromStage(invitation.stage)
            return info
        }

        /**
         * The id is the lowercase status name: UPCOMING gives "upcoming", and its name comes from
         * the key "eventslist.sections.future_events". SELECTED and UNKNOWN both fall to the
         * "unknown" section.
         */
        private fun createCategory(status: EventListViewModel.EventTimeStatus, order: Int): InvitationResponse.Category {
            val category = InvitationResponse.Category()
            category.id = status.name.lowercase()
            category.order = order
            val section = when (status) {
                PAST -> "past_events"
                UPCOMING -> "future_events"
                CURRENT -> "ongoing_events"
                TESTING -> "testing_event"
                else -> "unknown"
            }
            category.name = Localizer.translations.translate("eventslist.sections.$section")
            return category
        }

        private fun createHeaderRow(category: InvitationResponse.Category): EventRowInfo {
            // The header's categoryId equals the category's id, so the header resolves to the same
            // category as its rows. compareRows and header matching depend on that.
            val info = EventRowInfo(category.id)
            info.title = category.getName()
            info.categoryId = category.id
            return info
        }

        /**
         * Builds a string of data.size chars into out[0]. For each index it reflectively calls
         * helper methods, located through ClassResolver and decodeMethodName and sharing one
         * CipherState, which step through the table and key. It then XORs the data char with the
         * updated key char and the companion seeds.
         */
        private fun decryptString(key: CharArray, mask: Char, table: CharArray, data: CharArray, offset: Int, out: Array<Any?>) {
            val state = CipherState()
            // Works on copies, so the caller's key and table arrays are left as they were.
            val keyCopy = key.clone()
            val tableCopy = table.clone()
            keyCopy[0] = (keyCopy[0].code xor mask.code).toChar()
            tableCopy[2] = tableCopy[2] + offset.toChar().code
            val length = data.size
            val result = CharArray(length)
            state.index = 0
            while (state.index < length) {
                val b: Byte = 0
                val b1: Byte = b
                val first = try {
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    (ClassResolver.resolve(
                            View.MeasureSpec.makeMeasureSpec(0, 0).toChar(),
                            (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 2,
                            View.resolveSize(0, 0) + 304
                    ) as Class<*>)
                            .getMethod(decodeMethodName(b, b1, b1.toInt()), Any::class.java)
                            .invoke(null, state) as Int
                } catch (e: Throwable) {
                    // Reflective invoke wraps errors in InvocationTargetException; rethrowing the
                    // cause surfaces the helper's own exception.
                    throw e.cause ?: e
                }
                val second = try {
                    val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                    (ClassResolver.resolve(
                            (ViewConfiguration.getKeyRepeatDelay() shr 16).toChar(),
                            (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 4,
                            309 - TextUtils.indexOf("", '0', 0)
                    ) as Class<*>)
                            .getMethod(decodeMethodName(b, b1, (b1 + 3).toByte().toInt()), Any::class.java)
                            .invoke(null, state) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val keyValue = keyCopy[state.index % 4].code * 32718
                val tableValue = tableCopy[first]
                try {
                    (ClassResolver.resolve(
                            (Color.green(0) + 47575).toChar(),
                            ExpandableListView.getPackedPositionChild(0L) + 10,
                            118 - Color.alpha(0)
                    ) as Class<*>)
                            .getMethod(decodeMethodName(b, b1, (b1 + 5).toByte().toInt()), Any::class.java, Int::class.java, Int::class.java)
                            .invoke(null, state, keyValue, tableValue.code)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val mixedKey = keyCopy[second].code * 32718
                val mixedTable = tableCopy[first]
                val charValue = try {
                    val minVolume = AudioTrack.getMinVolume()
                    (ClassResolver.resolve(
                            (ExpandableListView.getPackedPositionType(0L) + 22205).toChar(),
                            3 - (ViewConfiguration.getDoubleTapTimeout() shr 16),
                            (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1) + 605
                    ) as Class<*>)
                            .getMethod(decodeMethodName(b, b1, (b1.toInt() or 8).toByte().toInt()), Int::class.java, Int::class.java)
                            .invoke(null, mixedKey, mixedTable.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The computed char and the state's lastChar are written back at index second, so
                // later iterations read the changed table and key.
                tableCopy[second] = charValue
                keyCopy[second] = state.lastChar
                // The data char, the updated key char and the three seeds, each XORed with
                // CIPHER_MASK, are XORed together and cut to one char.
                result[state.index] = (data[state.index].code.toLong() xor
                        keyCopy[second].code.toLong() xor
                        (cipherSeedLong xor CIPHER_MASK) xor
                        (cipherSeedInt.toLong() xor CIPHER_MASK).toInt().toLong() xor
                        (cipherSeedChar.code.toLong() xor CIPHER_MASK).toInt().toChar().code.toLong()).toInt().toChar()
                state.index++
            }
            out[0] = String(result)
        }

        /**
         * Builds a name of b1 * 4 + 1 chars. The first char is i + 65, and each later char adds
         * the next NAME_BYTES delta. Every call here passes 0 for b and b1, so the length is 1.
         * The first pass then returns a one-char name without reading NAME_BYTES.
         */
        private fun decodeMethodName(b: Byte, b1: Byte, i: Int): String {
            val length = b1 * 4 + 1
            var value = i + 65
            var index = 3 - b * 3
            val source = NAME_BYTES
            val bytes = ByteArray(length)
            var position = 0
            while (true) {
                val next = position + 1
                bytes[position] = value.toByte()
                index++
                if (next == length) {
                    // Each byte becomes a char with a zero high byte
                    return String(CharArray(length) { (bytes[it].toInt() and 0xff).toChar() })
                }
                val delta = source[index]
                position = next
                value += delta
            }
        }

        private fun initCipherSeeds() {
            cipherSeedChar = '\u0721'
            cipherSeedLong = -4888952825676755070L
            cipherSeedInt = -840626302
        }
    }

    /**
     * Only delegates to compareRows, so insertRow can place single rows in the same order setData
     * sorted them.
     */
    class EventRowComparator : Comparator<EventRowInfo> {
        override fun compare(
            o1: EventRowInfo,
            o2: EventRowInfo
        ): Int {
            return compareRows(o1, o2)
        }

        companion object {
            @JvmStatic
            fun compareRows(o1: EventRowInfo, o2: EventRowInfo): Int {
                val o1Order = o1.category(staticCategories, categoryRows)!!.order
                val o2Order = o2.category(staticCategories, categoryRows)!!.order

                return if (o1Order == o2Order) {
                    when {
                        o1.type == EventRowInfo.Type.HEADER -> -1
                        o2.type == EventRowInfo.Type.HEADER -> 1
                        else -> (o1.title ?: "").compareTo(o2.title ?: "")
                    }
                } else {
                    when {
                        o1Order < o2Order -> -1
                        o1Order == o2Order -> 0
                        else -> 1
                    }
                }
            }
        }
    }

    interface EventListListener {
        fun onEventClicked(view: View, eventRowInfo: EventRowInfo)
        /**
         * Called by applyVisibility once per entry it applies, not once per filter pass.
         */
        fun onRowsChanged()
        fun onEventLongClicked(view: View, eventRowInfo: EventRowInfo)
    }

    /**
     * Starts from the category result and takes the rows it marks visible. With no text, those
     * stay visible. With text, each visible non-header row stays visible only if its lowercased
     * title or subtitle contains the lowercased text; "con" matches "Annual Conference". Rows
     * hidden by category are never revisited, and headers keep their category result.
     */
    private fun computeVisibility(): MutableMap<EventRowInfo, Boolean> {
        val mapAll = filterByCategory()
        val mapFiltered = visibleRows(mapAll)

        return if (TextUtils.isEmpty(filterText)) {
            mapFiltered?.forEach { row -> mapAll[row] = true }
            mapAll
        } else {
            mapFiltered?.forEach { row ->
                val title = row.title ?: ""
                val secondLine = row.subtitle ?: ""
                val filter = filterText!!.lowercase()
                if (row.type != EventRowInfo.Type.HEADER) {
                    if (title.lowercase().contains(filter) || secondLine.lowercase().contains(filter)) {
                        mapAll[row] = true
                    } else {
                        mapAll[row] = false
                    }
                }
            }

            mapAll
        }
    }

    /**
     * Ignores a row already shown. Otherwise it scans for the first shown row that sorts after
     * this one and inserts before it, or at the end if there is none. This keeps shownRows in
     * comparator order.
     */
    private fun insertRow(row: EventRowInfo) {
        if (shownRows.contains(row)) return
        var position = shownRows.size
        for (i in 0 until shownRows.size) {
            if (EventRowComparator.compareRows(row, shownRows[i]) < 0) {
                position = i
                break
            }
        }
        shownRows.add(position, row)
        notifyItemInserted(position)
    }

    /**
     * Does nothing when the row is not shown, so hiding an already hidden row is harmless.
     */
    private fun removeShownRow(row: EventRowInfo) {
        val index = shownRows.indexOf(row)
        if (index < 0) return
        shownRows.removeAt(index)
        notifyItemRemoved(index)
    }

    /**
     * With a time filter, only non-header rows of that status are visible and every header is
     * hidden. Without one, every row is visible, and each header is then overwritten by
     * headerVisibility so a category with no rows loses its header.
     */
    private fun filterByCategory(): MutableMap<EventRowInfo, Boolean> {
        val result = hashMapOf<EventRowInfo, Boolean>()
        val eventTimeFilter = toTimeStatus(activeFilter)

        if (eventTimeFilter != null) {
            allRows.forEach { row ->
                if (row.timeStatus() == eventTimeFilter && row.type != EventRowInfo.Type.HEADER) {
                    result[row] = true
                } else {
                    result[row] = false
                }
            }
        } else {
            allRows.forEach { row -> result[row] = true }

            val headerRows = headerVisibility(allRows)
            result.putAll(headerRows)
        }

        return result
    }

    /**
     * HashMap order is arbitrary, but insertRow places rows by the comparator, so the final order
     * of shownRows does not depend on it.
     */
    private fun applyVisibility(rows: Map<EventRowInfo, Boolean>) {
        rows.forEach { row ->
            if (row.value) {
                insertRow(row.key)
            } else {
                removeShownRow(row.key)
            }

            listener?.onRowsChanged()
        }
    }

    /**
     * A null map gives null, which computeVisibility skips through ?.; otherwise it returns the
     * keys marked true.
     */
    private fun visibleRows(rows: Map<EventRowInfo, Boolean>?): MutableList<EventRowInfo>? {
        val result = arrayListOf<EventRowInfo>()
        if (rows == null) return null
        rows.forEach { row ->
            if (row.value) {
                result.add(row.key)
            }
        }

        return result
    }

    // Black-magic method, will unpack the categories into correct order basically the logic is:
    // For each row in the list, if group doesn't exist - add group, then add row.
    // If group is already added, add row directly
    private fun insertCategoryHeaders(rows: MutableList<EventRowInfo>): MutableList<EventRowInfo> {
        // Expects rows already sorted by setData. The iterator restarts over the headers still
        // unused after each non-header row. Any header already in the list is dropped from that
        // list. A matched header is inserted at index and then removed from the list, so each
        // header goes in at most once. The index++ steps past it onto the row itself. The loop
        // ends once every header has been used.
        synchronized(this) {
            val categoryRowList = ArrayList(categoryRows.values)
            var catRowIterator = categoryRowList.iterator()

            var index = 0
            while (index < rows.size && categoryRowList.isNotEmpty()) {
                val r = rows[index]
                if (r.type != EventRowInfo.Type.HEADER) {

                    // Header not added, so add header, then fall through on to add row
                    while (catRowIterator.hasNext()) {
                        val catRow = catRowIterator.next().second
                        if (rows.contains(catRow)) {
                            catRowIterator.remove()
                            continue
                        }

                        // Categories are compared by identity; this works because both sides
                        // resolve to the same object in the shared maps.
                        if (r.category(
                                        staticCategories,
                                        categoryRows
                                ) === catRow.category(staticCategories, categoryRows)
                        ) {
                            rows.add(index, catRow)
                            index++
                            catRowIterator.remove()
                            break
                        }
                    }
                    catRowIterator = categoryRowList.iterator()
                }

                index++
            }
        }

        return rows
    }

    /**
     * A header is visible only if at least one non-header row in rows resolves to the same
     * category object. Example: Past with no past rows maps to false.
     */
    private fun headerVisibility(rows: MutableList<EventRowInfo>): MutableMap<EventRowInfo, Boolean> {
        val categoryMap = hashMapOf<EventRowInfo, Boolean>()
        categoryRows.values.forEach { r ->
            var hasRow = false
            for (row in rows) {
                if (row.type == EventRowInfo.Type.HEADER) continue
                if (row.category(staticCategories, categoryRows) === r.second.category(
                                staticCategories,
                                categoryRows
                        )
                ) {
                    hasRow = true
                    break
                }
            }

            categoryMap[r.second] = hasRow
        }
        return categoryMap
    }

    /**
     * Maps FUTURE to UPCOMING, ONGOING to CURRENT, and TESTING and PAST to themselves. Any other
     * value, null included, gives null, meaning no category filter.
     */
    private fun toTimeStatus(activeCategory: EventListFilterLayout.FilterType?): EventListViewModel.EventTimeStatus? {
        val status = when (activeCategory) {
            EventListFilterLayout.FilterType.FUTURE -> UPCOMING
            EventListFilterLayout.FilterType.ONGOING -> CURRENT
            EventListFilterLayout.FilterType.TESTING -> TESTING
            EventListFilterLayout.FilterType.PAST -> PAST
            else -> null
        }
        return status
    }
}
