/*
 * Binds a list navigation document to a RecyclerView screen. At construction it picks a grid or a
 * linear layout. setDocument installs an adapter, plus a section decoration for indexed and
 * grouped types, and the remaining methods theme and fill the empty-state panel. Filtering reaches
 * the adapter through onFiltersChanged, filterByHeader and a delayed search message from
 * showHandler; searches and filter-document changes also clear the section decoration's info.
 * setDocument must run before searching, header filtering or updating header filters, because
 * those calls use the adapter it creates. The companion builds strings by calling reflectively
 * resolved methods, and showContent uses them to choose an empty-state image.
 */
package o

import android.content.res.ColorStateList
import android.os.Handler
import android.os.Message
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Button
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.node.NullNode
import com.infiniti.meetings.R
import com.prirero.android.adapters.recyclerviews.FilterableListRecyclerAdapter
import com.prirero.android.adapters.recyclerviews.GroupedListRecyclerAdapter
import com.prirero.android.fragments.ListNavFragment
import com.prirero.android.fragments.NavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.navdoc.DecoratedNavDoc
import com.prirero.android.utils.RenderValues
import java.util.LinkedList

class ListNavBinder(fragment: ListNavFragment, private var navDoc: DecoratedNavDoc, view: View) : BaseNavBinder<DecoratedNavDoc, ListNavFragment>(fragment, navDoc, view) {

    /**
     * This is declared before the init block on purpose: property initializers and init blocks run
     * in source order, so setupLayoutManager can read views.list only because views is already
     * set.
     */
    private var views: Views = Views(view)

    init {
        setupLayoutManager()
    }

    /**
     * Stays null until setDocument runs; getAdapter()!! and the casts to
     * GroupedListRecyclerAdapter throw if they are reached earlier.
     */
    private var adapter: FilterableListRecyclerAdapter<*>? = null

    fun getViews(): Views = views

    fun getAdapter(): FilterableListRecyclerAdapter<*>? = adapter
    /**
     * Set only for indexed and grouped documents, so every use goes through a safe call.
     */
    private var itemDecoration: SectionDecoration? = null

    override fun getHolder(): NavBinder.BaseNavHolder = getViews()

    private var clickListener: View.OnClickListener? = null

    /**
     * Colours the list and the empty-state panel. Contrast mode uses Background4 and
     * Foreground1/2; the default appearance takes the panel colour from ThemeHelper. The button is
     * tinted from the theme's navigation_bar background_color.
     */
    override fun onBind() {
        super.onBind()
        MakeScope()
        val helper = HelperProvider.getContrastModeHelper()
        val appearance = helper.appearance
        if (appearance != ContrastModeHelper.Appearance.Default) {
            Themer.setBackgroundTint(views.list, NullNode.instance, ContrastModeColor.Background4)
            helper.getColor(ContrastModeColor.Background4, -1).let { color ->
                views.noDataCL.setBackgroundColor(color)
            }
        } else {
            ThemeHelper.getOrCreate().getColor("", -1).let {
                views.noDataCL.setBackgroundColor(it)
            }
        }

        // No results screen
        MakeScope()

        // The placeholder views come from findViewById, so this check skips all text and button
        // theming when the layout has no title view.
        if (views.noDataTitle != null) {
            val isContrastModeOn = helper.appearance != ContrastModeHelper.Appearance.Default
            if (isContrastModeOn) {
                helper.getColor(ContrastModeColor.Foreground1, -1).also { views.noDataTitle.setTextColor(it) }
                helper.getColor(ContrastModeColor.Foreground2, -1).also { views.noDataDescription.setTextColor(it) }
            }
            themeHelper.let {
                val enabledBtnColor = it.getColor(it.getDefaultJson().getDefault().path("navigation_bar").path("background_color").asText(), -1)
                views.noDataButton.backgroundTintList = ColorStateList.valueOf(enabledBtnColor)
                views.noDataButton.setTextColor(it.textColor)
            }
        }
    }

    fun refresh() {
        onBind()
    }

    override fun onUnbind() {
        super.onUnbind()
        onBind()
    }

    /**
     * Called from init, before any document is set. A grid uses 3 columns when ScreenPolicy asks
     * for three and 2 otherwise, and gets no divider decoration. A linear list gets a divider that
     * follows the layout manager's orientation.
     */
    private fun setupLayoutManager() {
        val context = getHostFragment().requireContext()
        val screenPolicy = ScreenPolicy.instance

        if (navDoc.useGridLayout()) {
            val columnCount = if (screenPolicy.shouldUseThreeColumns()) 3 else 2
            views.list.layoutManager = GridLayoutManager(context, columnCount, GridLayoutManager.VERTICAL, false)
            // The decoration type is forced on navDoc, so a later setDocument with this same
            // document takes the plain branch and gets no section decoration or fast scroller.
            navDoc.setDecorationType(NavFragment.DecorationType.PlainDecoration)
        } else {
            val layoutManager = LinearLayoutManager(context)
            views.list.layoutManager = layoutManager
            views.list.addItemDecoration(ListDividerDecoration(context, layoutManager.orientation))
        }
    }

    /**
     * Created during construction, so Handler() attaches to the Looper of the thread that builds
     * the binder.
     */
    private val handler = SearchHandler()

    /**
     * Runs the debounced search queued by showHandler; msg.obj carries the filter text and may be
     * null.
     */
    inner class SearchHandler : Handler() {
        override fun handleMessage(msg: Message) {
            getAdapter()!!.search(msg.obj as String?)
            // The adapter's item set has just changed, so the decoration's info is cleared rather
            // than reused.
            itemDecoration?.run { info.clear() }
        }
    }

    /**
     * Each text field takes the document's nothing-found placeholder value when present and falls
     * back to the localized list_nav.nocontents strings. The button gets a listener only when the
     * placeholder has nav events; otherwise any earlier listener stays.
     */
    private fun bindNoContentsPlaceholder() {
        val title = getStrings()["list_nav.nocontents.title"]
        val description = getStrings()["list_nav.nocontents.subtitle"]
        val buttonCaption = getStrings()["list_nav.nocontents.button"]

        val nothingFoundPlaceholder = navDoc.getNothingFoundPlaceholder()
        (nothingFoundPlaceholder?.getTitle() ?: title).also { views.noDataTitle.text = it }
        (nothingFoundPlaceholder?.getDescription() ?: description).also { views.noDataDescription.text = it }
        (nothingFoundPlaceholder?.getButtonCaption() ?: buttonCaption).also { views.noDataButton.text = it }
        nothingFoundPlaceholder?.let {
            if (it.getNavEventSpecs().isNotEmpty()) {
                views.noDataButton.setOnClickListener { executeNavEvents(nothingFoundPlaceholder.getNavEventSpecs(), RenderValues()) }
            }
        }
    }

    /**
     * Uses the same per-field fallback with the list_nav.noresults strings. The button always
     * takes the listener from setClickListener, and a null listener leaves it unclickable.
     */
    private fun bindNoResultsPlaceholder() {
        val title = getStrings()["list_nav.noresults.title"]
        val description = getStrings()["list_nav.noresults.subtitle"]
        val buttonCaption = getStrings()["list_nav.noresults.button"]

        val nothingMatchPlaceholder = navDoc.getNothingMatchPlaceholder()
        (nothingMatchPlaceholder?.getTitle() ?: title).also { views.noDataTitle.text = it }
        (nothingMatchPlaceholder?.getDescription() ?: description).also { views.noDataDescription.text = it }
        (nothingMatchPlaceholder?.getButtonCaption() ?: buttonCaption).also { views.noDataButton.text = it }

        views.noDataButton.setOnClickListener(clickListener)
    }

    fun setClickListener(clickListener: View.OnClickListener?) {
        this.clickListener = clickListener
    }

    /**
     * Does nothing until setDocument has created an adapter.
     */
    override fun onFiltersChanged(doc: FiltersDocument) {
        if (getAdapter() != null) {
            getAdapter()!!.filter(doc)
            itemDecoration?.run { info.clear() }
        }
    }

    /**
     * Indexed and grouped documents share a GroupedListRecyclerAdapter and a SectionDecoration;
     * only indexed shows the fast scroller, tinted with the accent colour. Every other type gets a
     * plain FilterableListRecyclerAdapter with no decoration. In all cases the fast scroller is
     * attached to the list.
     */
    fun setDocument(doc: DecoratedNavDoc) {
        // Indexed, grouped & plain
        when (doc.getDecorationType()) {
            NavFragment.DecorationType.IndexedDecoration -> {
                val groupedListRecyclerAdapter = GroupedListRecyclerAdapter(doc).also { adapter = it }
                itemDecoration = SectionDecoration(groupedListRecyclerAdapter)
                views.list.adapter = adapter
                views.list.addItemDecoration(itemDecoration!!)
                views.fastScroller.setRecyclerView(views.list)
                views.fastScroller.setHandleColor(Themer.getAccentColor())
                views.fastScroller.visibility = View.VISIBLE
            }
            NavFragment.DecorationType.GroupedDecoration -> {
                val groupedListRecyclerAdapter = GroupedListRecyclerAdapter(doc).also { adapter = it }
                itemDecoration = SectionDecoration(groupedListRecyclerAdapter)
                views.list.adapter = adapter
                views.list.addItemDecoration(itemDecoration!!)
                views.fastScroller.setRecyclerView(views.list)
                views.fastScroller.visibility = View.GONE
            }
            else -> {
                FilterableListRecyclerAdapter(doc).also { adapter = it }
                views.list.adapter = adapter
                views.fastScroller.setRecyclerView(views.list)
                views.fastScroller.visibility = View.GONE
            }
        }

        // adapter was assigned in every branch above, so the !! holds here. Item clicks forward
        // the item's events to the fragment.
        adapter!!.setOnItemClickListener { info ->
            getFragment().executeEvents(info.events)
        }
    }

    fun showList() {
        showView(getViews().list)
    }

    fun hideList() {
        hideView(getViews().list)
    }

    /**
     * The header that matches localStrings["filters.all"], ignoring case, clears the header
     * filter. Any other header filters by that section. Both paths need a grouped adapter.
     */
    fun filterByHeader(header: String) {
        if (header.equals(localStrings["filters.all"], ignoreCase = true)) {
            (getAdapter() as GroupedListRecyclerAdapter).resetFilterByHeader()
        } else {
            (getAdapter() as GroupedListRecyclerAdapter).filterByHeader(header)
        }
    }

    /**
     * Returns the adapter's section names only for indexed or grouped documents with more than one
     * section, when the fragment allows header filters and the list is not a grid; otherwise it
     * returns an empty list.
     */
    private fun headerFilters(): LinkedList<String> {
        val headerFilterList = LinkedList<String>()

        if (navDoc.getDecorationType() == NavFragment.DecorationType.IndexedDecoration || navDoc.getDecorationType() == NavFragment.DecorationType.GroupedDecoration) {
            val groupedAdapter = adapter as GroupedListRecyclerAdapter
            val sections = groupedAdapter.getSections()
            if (sections.size > 1 && getFragment().shouldShowHeaderFilters() && !document.useGridLayout()) {
                headerFilterList.addAll(sections)
            }
        }
        return headerFilterList
    }

    /**
     * Uses the same conditions as headerFilters. The filters are shown only when the document is
     * indexed or grouped, has two or more sections, the fragment allows them and the layout is not
     * a grid. Every other path hides them.
     */
    private fun updateHeaderFiltersVisibility() {
        if (navDoc.getDecorationType() == NavFragment.DecorationType.IndexedDecoration || navDoc.getDecorationType() == NavFragment.DecorationType.GroupedDecoration) {
            val numHeaderFilters = (adapter as GroupedListRecyclerAdapter).getSections().size
            if (numHeaderFilters > 1) {
                if (getFragment().shouldShowHeaderFilters()) {
                    if (document.useGridLayout()) {
                        getFragment().hideHeaderFilters()
                        return
                    }

                    getFragment().showHeaderFilters()
                } else {
                    getFragment().hideHeaderFilters()
                }
                return
            }
        }

        getFragment().hideHeaderFilters()
    }

    /**
     * The "all" entry is added first, so sections [A, B] become [all, A, B]. When there is one
     * section or none, nothing is added.
     */
    fun updateHeaderFilters() {
        updateHeaderFiltersVisibility()
        val headerFilterList = headerFilters()
        if (headerFilterList.isNotEmpty()) {
            headerFilterList.addFirst(localStrings["filters.all"])
            getFragment().addHeaderFilters(headerFilterList)
        }
    }

    /**
     * Debounces the search. Any pending what=0 message is removed before a new one is queued for
     * 500 ms, so two calls 200 ms apart run only one search, with the second filter text, 500 ms
     * after the second call.
     */
    fun showHandler(filter: String) {
        handler.removeMessages(0)
        val msg = handler.obtainMessage(0, filter)
        handler.sendMessageDelayed(msg, 500)
    }

    class Views(view: View) : NavBinder.BaseNavHolder(view) {
        val swipeRefresh = view.findViewById<RefreshLayout>(R.id.swipeRefreshLayout)
        val list = view.findViewById<RecyclerView>(R.id.list)
        val fastScroller = view.findViewById<FastScroller>(R.id.fast_scroller)
        val noDataImage = view.findViewById<ImageView>(R.id.noDataImg)
        val noDataTitle = view.findViewById<TextView>(R.id.no_data_title)
        val noDataDescription = view.findViewById<TextView>(R.id.no_data_description)
        val noDataButton = view.findViewById<Button>(R.id.no_data_button)
        val noDataCL = view.findViewById<ViewGroup>(R.id.noDataCL)
    }

    /**
     * Fills the panel from the nothing-found placeholder. It returns after hiding the overlay and
     * binding the texts, but before showing anything, if the host fragment has no context.
     */
    fun showContent() {
        if (getHolder().overlayView != null) {
            getHolder().overlayView.visibility = View.GONE
        }
        bindNoContentsPlaceholder()
        val context = getHostFragment().context ?: return
        views.noDataCL.visibility = View.VISIBLE
        val id: String = navDoc.getId()
        // The matching ids are stored encoded; the hash only preselects the candidate
        val emptyStateType = when (id.hashCode()) {
            444959427 -> {
                val decoded = arrayOfNulls<Any>(1)
                decodeStrings(60607 - (ViewConfiguration.getKeyRepeatTimeout() shr 16), charArrayOf(), decoded)
                if (id == (decoded[0] as String).intern()) 0 else -1
            }
            463027711 -> {
                val decoded = arrayOfNulls<Any>(1)
                decodeStrings(27751 - ExpandableListView.getPackedPositionType(0L), charArrayOf(), decoded)
                if (id == (decoded[0] as String).intern()) 1 else -1
            }
            682939873 -> {
                val decoded = arrayOfNulls<Any>(1)
                decodeStrings(54101 - TextUtils.indexOf("", ""), charArrayOf(), decoded)
                if (id == (decoded[0] as String).intern()) 2 else -1
            }
            else -> -1
        }
        // The values 0, 1 and 2 select the notes, chats and bookmarks images; -1 hides the image.
        when (emptyStateType) {
            0 -> {
                views.noDataImage.setImageDrawable(context.getDrawable(R.drawable.ic_empty_notes))
                showView(views.noDataImage)
            }
            1 -> {
                views.noDataImage.setImageDrawable(context.getDrawable(R.drawable.ic_empty_chats))
                showView(views.noDataImage)
            }
            2 -> {
                views.noDataImage.setImageDrawable(context.getDrawable(R.drawable.ic_empty_bookmarks))
                showView(views.noDataImage)
            }
            else -> views.noDataImage.visibility = View.GONE
        }
        showView(views.noDataTitle)
        showView(views.noDataDescription)
        val navDocNothingFoundPlaceholder = navDoc.getNothingFoundPlaceholder()
        // INVISIBLE keeps the button's space in the layout, so the title and description keep
        // their position when there is no action.
        if (navDocNothingFoundPlaceholder == null || navDocNothingFoundPlaceholder.getNavEventSpecs().isEmpty()) {
            views.noDataButton.visibility = View.INVISIBLE
        } else {
            showView(views.noDataButton)
        }
    }

    /**
     * Shows the no-results placeholder with all three text parts and the button, but leaves the
     * image's visibility as it was.
     */
    fun showLoading() {
        bindNoResultsPlaceholder()
        views.noDataCL.visibility = View.VISIBLE
        showView(views.noDataTitle)
        showView(views.noDataDescription)
        showView(views.noDataButton)
    }

    /**
     * Hides the panel and each placeholder view separately, so a later show call must set each
     * part visible again.
     */
    fun hideAll() {
        views.noDataImage.visibility = View.GONE
        views.noDataCL.visibility = View.GONE
        views.noDataTitle.visibility = View.GONE
        views.noDataDescription.visibility = View.GONE
        views.noDataButton.visibility = View.GONE
    }

    companion object {
        val decodeTable = byteArrayOf()
        val decodeKey = 101

        // Builds the name of a reflectively called decoder method
        private fun decodeBytes(seed: Short, offset: Int, lengthKey: Short): String {
            // Builds a byte string whose length is 1 - 4 * lengthKey. Its first byte is 117 + 2 *
            // seed, and each later byte adds the next table byte, read from index 4 + 3 * offset
            // onward, to the running value.
            var position: Int = 4 + offset * 3
            var value: Int = 117 + seed * 2
            val table: ByteArray = decodeTable
            val buf: ByteArray = ByteArray(1 - lengthKey * 4)
            var index = -1
            val last = buf.size - 1
            while (true) {
                index++
                buf[index] = value.toByte()
                // ISO-8859-1 maps each byte to exactly one char, so the result has as many chars
                // as the buffer has bytes.
                if (index == last) return buf.toString(Charsets.ISO_8859_1)
                val next = table[position]
                position++
                value += next
            }
        }

        // Decodes an obfuscated string and stores it in result[0]
        private fun decodeStrings(seed: Int, keyChars: CharArray, result: Array<Any?>) {
            // Two passes over keyChars share one state object. The first stores a masked value
            // from a reflective call for each char. The second narrows each stored value to a
            // char. Neither loop increments state.index itself, so each loop ends only because the
            // reflectively invoked method advances it.
            val state = ScrambleState()
            state.seed = seed
            val length = keyChars.size
            val values = LongArray(length)
            state.index = 0
            while (state.index < keyChars.size) {
                val position = state.index
                val keyChar = keyChars[state.index]
                val decodedValue = try {
                    val args = arrayOf<Any?>(keyChar.code, state, state)
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    // The class is looked up again for every char, from values computed through
                    // ViewConfiguration calls.
                    val decoderClass = ClassResolver.resolve(
                        ExpandableListView.getPackedPositionType(0L).toChar(),
                        (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 15,
                        (ViewConfiguration.getPressedStateDuration() shr 16) + 313
                    ) as Class<*>
                    val nameSeed = (decodeKey and 3).toByte()
                    val nameOffset = (nameSeed - 1).toByte()
                    decoderClass.getMethod(
                        decodeBytes(nameSeed.toShort(), nameOffset.toInt(), nameOffset.toShort()),
                        Int::class.javaPrimitiveType, Any::class.java, Any::class.java
                    ).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    // Rethrowing the cause unwraps the reflection wrapper, so callers see the
                    // invoked method's own exception.
                    throw e.cause ?: e
                }
                // The raw result is XORed with hashKey combined with a fixed constant before
                // storage.
                values[position] = decodedValue xor (hashKey xor 0x72413b042db61e58L)
                try {
                    val args = arrayOf<Any?>(state, state)
                    val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                    val advanceClass = ClassResolver.resolve(
                        ((if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) + 47574).toChar(),
                        9 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                        ExpandableListView.getPackedPositionType(0L) + 118
                    ) as Class<*>
                    val nameSeed: Byte = 0
                    advanceClass.getMethod(
                        decodeBytes(nameSeed.toShort(), nameSeed.toInt(), nameSeed.toShort()),
                        Any::class.java, Any::class.java
                    ).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            val decoded = CharArray(length)
            state.index = 0
            while (state.index < keyChars.size) {
                // toInt().toChar() keeps only the low 16 bits of each stored long.
                decoded[state.index] = values[state.index].toInt().toChar()
                try {
                    val args = arrayOf<Any?>(state, state)
                    val advanceClass = ClassResolver.resolve(
                        (47575 - (ViewConfiguration.getEdgeSlop() shr 16)).toChar(),
                        9 - (ViewConfiguration.getTapTimeout() shr 16),
                        117 - android.os.Process.getGidForName("")
                    ) as Class<*>
                    val nameSeed: Byte = 0
                    advanceClass.getMethod(
                        decodeBytes(nameSeed.toShort(), nameSeed.toInt(), nameSeed.toShort()),
                        Any::class.java, Any::class.java
                    ).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            result[0] = String(decoded)
        }

        /**
         * Read only by decodeStrings, where it is mixed into every stored value.
         */
        private var hashKey = 7926549965744653406L
    }

}
