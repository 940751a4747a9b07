/*
 * Builds the rows of a menu screen from navigation documents and publishes them through a state
 * flow the UI observes. Three collectors started at construction update that state: one follows
 * the nav data source's loading state, one follows changes to the active event, and one follows
 * the context store's ready signal. updateNav turns an EnumNavDoc into row docs plus a nav JSON
 * tree, and applyNav builds the rows in a coroutine. Profile rows come from the event's user data,
 * while other rows are inflated from the nav tree. onCooldown marks a sync as pending, and the
 * ready collector finishes it by stamping sync rows with the current time.
 */
package o

import android.database.sqlite.SQLiteProgram
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.sqlite.db.SupportSQLiteProgram
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.SpotManRowNavDoc
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.models.navdoc.RowNavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.ProfileRow
import com.prirero.android.spotmanmenu.rows.Row
import com.prirero.android.spotmanmenu.rows.SyncRow
import com.prirero.android.utils.RenderValues
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class SpotManMenuViewModel(
    private val themeHelper: ThemeHelper = ThemeHelper.getOrCreate(),
    private val contextStore: ContextStore = ServiceLocator.contextStore(),
    val eventRepository: SpanEventMapper = ServiceLocator.spanEventMapper(),
    private val itemTransformer: ItemTransformer = ItemTransformer(),
    private val navDocSource: NavDocSource = ServiceLocator.navDocSource(),
) : BaseViewModel() {

    /**
     * Set by onCooldown and cleared with compareAndSet in the ready collector, so each onCooldown
     * call yields at most one success marker and one sync-row refresh.
     */
    private val syncPending = AtomicBoolean(false)
    val rowsHolder: ChildMeasurer<List<SyncRowMarker>> = mutableStateOf(emptyList())
    /**
     * Starts as loading, with ready reflecting whether an event existed when the view model was
     * created.
     */
    private val rowsState = MutableStateFlow(SyncedRows<List<Row>>(loading = true, ready = eventRepository.hasEvent()))
    val rows: StateFlow<SyncedRows<List<Row>>> = rowsState.asStateFlow()
    /**
     * Docs last applied by applyNav, compared there to skip identical rebuilds. Clearing them on
     * an event switch lets the next updateNav rebuild.
     */
    private var navDocs: List<RowNavDoc> = emptyList()
    /**
     * The event id the current rows belong to. The event collector compares it to detect a switch
     * to another event.
     */
    private var eid: String? = if (eventRepository.hasEvent()) eventRepository.event.appEIDPID else null
    /**
     * Sync times print as hours, minutes and seconds, e.g. 14:05:09.
     */
    private val timeFormatter: DateTimeFormatter = DateTimeFormat.forPattern("HH:mm:ss")

    init {
        launchCollectors()
    }

    private fun launchCollectors() {
        navDocSource.states()
            .onEach { state ->
                rowsState.update { it.copy(dataLoading = state == DataState.Loading) }
                showFallbackRows(state)
            }
            .launchIn(viewModelScope)

        eventRepository.db.appDao().observeActiveEvent().asFlow()
            .onEach {
                // Runs on every emission, including ones for the same event, so name, subtitle and
                // photo changes reach the profile rows.
                refreshProfileRows()
                val currentEid = eventRepository.event.appEIDPID
                // Only a switch to another event resets the menu
                if (eid != currentEid) {
                    // Emits a whole new SyncedRows rather than copying, so the previous rows are
                    // dropped.
                    rowsState.emit(SyncedRows(loading = true, ready = eventRepository.hasEvent()))
                    eid = currentEid
                    emptyRows()
                    navDocs = emptyList()
                }
            }
            .launchIn(viewModelScope)

        FilterFlow(contextStore.readyLiveData().asFlow(), this)
            .onEach {
                if (syncPending.compareAndSet(true, false)) {
                    // Assigns a new list instead of mutating the old one, so the Compose state
                    // sees a changed value.
                    rowsHolder.value = rowsHolder.value + SyncRowMarker("sync.success")
                    rowsState.update { state ->
                        state.copy(
                            rows = state.rows?.let { replaceSyncRows(it) },
                            syncing = false,
                            forceSyncing = false,
                        )
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    fun updateNav(doc: EnumNavDoc) = updateNav(doc, false)

    /**
     * With force true, applyNav rebuilds even when the docs equal the last applied ones.
     */
    fun updateNav(doc: EnumNavDoc, force: Boolean) {
        val (docs, nav) = buildNav(doc)
        applyNav(docs, nav, force)
    }

    fun onCooldown(force: Boolean = false) {
        // When the context store is not ready, only a cooldown marker is added and no sync starts.
        // Otherwise syncing and forceSyncing are set so that exactly one is true, and the pending
        // flag lets the ready collector complete the sync.
        if (!contextStore.isReady()) {
            rowsHolder.value = rowsHolder.value + SyncRowMarker("sync.cooldown")
            return
        }
        rowsState.update { it.copy(syncing = !force, forceSyncing = force) }
        contextStore.markReady(true)
        syncPending.set(true)
    }

    private fun applyNav(docs: List<RowNavDoc>, nav: JsonNode, force: Boolean) {
        // navDocs is stored only after both checks pass, so a call rejected because the source is
        // not ready is retried in full next time.
        if ((!force && navDocs == docs) || !navDocSource.isReady()) return
        navDocs = docs

        // The sync row is always shown last
        val ordered = docs.toMutableList()
        // Moves only the first sync row to the end. For example, [A, Sync, B] becomes [A, B,
        // Sync].
        val syncIndex = ordered.indexOfFirst { it.getRowRenderType() === RowRenderType.SyncRow }
        if (syncIndex >= 0) {
            val syncDoc = ordered[syncIndex]
            ordered.removeAt(syncIndex)
            ordered.add(syncDoc)
        }

        viewModelScope.launch {
            val built = ArrayList<Row>()
            for (doc in ordered) {
                val isProfileRow = doc.getRowRenderType() in listOf(
                    RowRenderType.SpotManNewProfileRow,
                    RowRenderType.SpotManProfileRow,
                )
                // Without an event, profile docs fall through to the inflater path like any other
                // row.
                if (isProfileRow && eventRepository.hasEvent()) {
                    built.add(buildProfileRow(doc))
                } else {
                    // Rows that fail to inflate or are marked invisible are left out
                    runCatching {
                        // Only an explicit visible value of false hides a row; a missing key keeps
                        // it. A null inflation result or any thrown exception also drops the row.
                        doc.inflater.rowInfoFor(nav)
                            ?.takeIf { it.renderValues?.get("visible") != false }
                            ?.let { createRow(it, doc, contextStore.time() ?: DateTime.now()) }
                    }
                        .getOrNull()
                        ?.let { built.add(it) }
                }
            }
            val rendered = mapItemRows(built)
            dispatchRows(rendered)
            // Builds a fresh SyncedRows instead of copying, so fields not passed here take their
            // constructor defaults.
            rowsState.update { SyncedRows(rows = rendered, ready = eventRepository.hasEvent()) }
        }
    }

    private fun buildNav(doc: EnumNavDoc): Pair<List<RowNavDoc>, JsonNode> {
        var nav: JsonNode = themeHelper.currentTheme.getNav(doc)
        val docs = ArrayList<RowNavDoc>()
        docs.addAll(doc.headers)
        val visible = visibleElements(doc)
        // In banner layout, the single profilerow_nav doc is retyped and the nav tree gets a
        // profile_new_row_nav entry holding the same node as profilerow_nav. This requires the
        // theme nav to be an ObjectNode.
        if (doc.isBannerLayoutEnabled) {
            markProfileRow(visible)
            nav = (nav as ObjectNode).set("profile_new_row_nav", nav.get("profilerow_nav"))
        }
        docs.addAll(visible)
        return docs to nav
    }

    /**
     * Resolves a subtitle key to text. Fixed keys map to the event name, a translated label or an
     * empty string. Any other key is looked up in the user map, and a missing or non-string value
     * gives "".
     */
    private fun eventName(key: String): String = when (key) {
        "eventName" -> eventRepository.event.eventName
        "labelMyProfile" -> ServiceLocator.localizer()
            .translate("section_title.my_profile") ?: ""
        "nothing" -> ""
        else -> {
            val event = eventRepository.event
            event.user.getOrDefault(key, "") as? String ?: ""
        }
    }

    private fun buildProfileRow(doc: RowNavDoc): ProfileRow {
        val params = doc.dataSource?.params ?: emptyMap()
        val event = eventRepository.event
        // The raw key is stored on the row so refreshProfileRows can resolve it again later.
        val subtitleKey = params.getOrDefault("subtitle", "") as? String ?: ""
        return ProfileRow(
            "${event.userFirstName} ${event.userLastName}",
            params.getOrDefault("banner", "") as? String ?: "",
            eventName(subtitleKey),
            "${event.userId}-photo/photo",
            params.getOrDefault("disable_user_photo", false) as? Boolean ?: false,
            null,
            doc.id ?: "",
            doc.navEventSpecs.map {
                // Each nav event target is rendered with no values.
                MustacheHelper.render(it.target, RenderValues(emptyMap()))
            },
            doc.rowThemeOverride,
            subtitleKey,
        )
    }

    private fun markProfileRow(docs: List<SpotManRowNavDoc>) {
        // With zero or several matching docs, singleOrNull returns null and nothing is retyped.
        docs.singleOrNull { it.renderInfo.rowNavRenderType == "profilerow_nav" }
            ?.renderInfo
            ?.setRowNavRenderType("profile_new_row_nav")
    }

    @Suppress("UNCHECKED_CAST")
    private fun visibleElements(doc: EnumNavDoc?): List<SpotManRowNavDoc> {
        if (doc == null) return emptyList()
        // Keeps the elements not shown in the nav bar. Elements must be non-null and every one
        // must be a SpotManRowNavDoc.
        return doc.elements!!
            .filterNot { (it as SpotManRowNavDoc).isInNavBar } as List<SpotManRowNavDoc>
    }

    // Without any rows, default rows are shown once the data is neither loading nor refreshing
    private fun showFallbackRows(state: DataState) {
        // Fallback rows are also held back while Refreshing, not just while Loading.
        if (state !in listOf(DataState.Loading, DataState.Refreshing)) {
            if (rowsState.value.rows.isNullOrEmpty()) {
                val fallback = FallbackRows.build(eventRepository)
                rowsState.update { it.copy(rows = fallback, loading = false) }
            }
        }
    }

    private fun dispatchRows(rows: List<Row>) {
        if (eventRepository.hasEvent()) {
            // Row updates are dispatched in a separate coroutine, and only when an event exists.
            viewModelScope.launch(block = MenuItemsUpdate(this, rows))
        }
    }

    /**
     * Every sync row gets the context time, or the current time when that is null, printed with
     * timeFormatter.
     */
    private fun replaceSyncRows(rows: List<Row>): List<Row> = rows.map { row ->
        if (row is SyncRow) row.copy(syncTime = timeFormatter.print(contextStore.time() ?: DateTime.now())) else row
    }

    /**
     * Each item row's badge is recomputed by the item transformer.
     */
    private fun mapItemRows(rows: List<Row>): List<Row> = rows.map { row ->
        if (row is ItemRow) row.copy(badge = itemTransformer.transform(row)) else row
    }

    private fun refreshProfileRows() {
        rowsState.update { state ->
            state.copy(
                rows = state.rows?.map { row ->
                    if (row is ProfileRow) {
                        row.copy(
                            title = "${eventRepository.event.userFirstName} ${eventRepository.event.userLastName}",
                            subtitle = eventName(row.subtitleKey),
                            imgUrl = "${eventRepository.event.userId}-photo/photo",
                        )
                    } else {
                        row
                    }
                },
            )
        }
    }

    companion object {
        /**
         * Has an empty body, so calling it in the event collector has no effect of its own.
         */
        fun emptyRows() {}
    }

    /**
     * Forwards each SupportSQLiteProgram call to the wrapped SQLiteProgram, using its 1-based
     * parameter indices. Only close can be overridden by subclasses.
     */
    open class SqliteStatementBinder(
        private val statement: SQLiteProgram,
    ) : SupportSQLiteProgram {
        final override fun bindBlob(index: Int, value: ByteArray) = statement.bindBlob(index, value)

        final override fun bindDouble(index: Int, value: Double) = statement.bindDouble(index, value)

        final override fun bindLong(index: Int, value: Long) = statement.bindLong(index, value)

        final override fun bindNull(index: Int) = statement.bindNull(index)

        final override fun bindString(index: Int, value: String) = statement.bindString(index, value)

        final override fun clearBindings() = statement.clearBindings()

        override fun close() = statement.close()
    }
}
