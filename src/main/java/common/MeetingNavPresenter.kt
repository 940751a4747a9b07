/*
 * Drives the create-or-edit meeting screen: it holds the form state (title, location, recipients,
 * start time, duration, notes), pushes it to a NewMeetingNavUi and sends it through
 * AppScriptsExecutor to create or delete a meeting. loadMeetingData must run first. It decides
 * edit mode, copies any existing meeting into the fields, and fills the recipient and duration
 * adapters. After that, each UI callback updates one field. refreshDurationState then asks an
 * availability script for free rooms and time slots once duration, start and recipients are all
 * set, and updateCreateButton enables creation only when every required field is present. Settings
 * under the event's "meetings" map supply slot interval, default start, allowed durations and
 * location rules.
 */
package common

import android.graphics.Color
import android.text.format.DateUtils
import android.view.View
import android.widget.ArrayAdapter
import app.EventHolder
import androidx.lifecycle.lifecycleScope
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.fragments.NavFragment
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.Recipient
import com.prirero.android.modules.meeting.NewMeetingNavUi
import com.prirero.android.modules.meeting.data.MeetingData
import com.prirero.android.modules.meeting.data.MeetingNavDoc
import java.text.DateFormat
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import o.ParticipantSearchLambda
import o.ServiceLocator
import org.joda.time.DateTime

/**
 * The private constructor takes the session holder and script executor explicitly; the public one
 * below pulls both from ServiceLocator.
 */
class MeetingNavPresenter private constructor(
    ui: NewMeetingNavUi?,
    doc: MeetingNavDoc?,
    view: View?,
    internal var recipientAdapter: ArrayAdapter<RecipientItem>,
    private var durationAdapter: ArrayAdapter<NewMeetingNavUi.DurationItem>,
    private val eventHolder: EventHolder,
    @JvmField val executor: AppScriptsExecutor
) : NavPresenterBase(ui, doc, view) {

    constructor(
        ui: NewMeetingNavUi?,
        doc: MeetingNavDoc?,
        view: View?,
        recipientAdapter: ArrayAdapter<RecipientItem>,
        durationAdapter: ArrayAdapter<NewMeetingNavUi.DurationItem>
    ) : this(
        ui,
        doc,
        view,
        recipientAdapter,
        durationAdapter,
        ServiceLocator.session(),
        ServiceLocator.appScriptsExecutor()
    )

    /**
     * Casts the base class fragment; throws if there is none or it is of another type.
     */
    internal val meetingUi: NewMeetingNavUi
        get() = super.getFragment()!! as NewMeetingNavUi

    private var meetingTitle: String? = null
    private var meetingLocation: String? = null
    @JvmField var selectedLocationId: String? = null
    /**
     * Starts as an empty list. Chosen recipients live here, while the recipient adapter keeps only
     * those not yet chosen.
     */
    private var selectedRecipients: MutableList<RecipientItem>? = ArrayList()
    /**
     * Meeting start in epoch milliseconds; 0 means not chosen, which keeps the create button
     * disabled and availability unqueried.
     */
    @JvmField var startMillis: Long = 0
    /**
     * 0 means no duration chosen, with the same effect as a startMillis of 0.
     */
    @JvmField var durationMinutes: Int = 0
    @JvmField var notes: String? = null
    /**
     * Query that produced the suggestions currently in the adapter.
     */
    @JvmField var pendingSearch: String? = null
    /**
     * Pending debounced participant search; each text change cancels the previous one.
     */
    @JvmField var loadJob: Job? = null
    private var locationSuggestions: List<LocationItem> = emptyList()
    private var timeSlotSuggestions: List<String> = emptyList()
    private var noLocations = false
    @JvmField var meetingData: MeetingData? = null
    private var isEditMode: Boolean = false

    /**
     * Date picked in onDateSelected, combined later with the time in onTimeSelected.
     */
    private var year: Int = 0
    private var month: Int = 0
    private var day: Int = 0

    /**
     * Shared by the location and time-slot lists to expand past the first entries; reset to false
     * on every availability refresh.
     */
    private var showAllLocations = false
    /**
     * Resolved from the theme by updateLocationColor and passed along whenever the create button
     * is enabled.
     */
    private var createButtonColor: Int = 0

    /**
     * Resolves the button colour at construction, so it is set before any field change can enable
     * the button.
     */
    init {
        super.onResume()
        updateLocationColor()
    }

    override fun getFragment(): NavFragment<*, *> = super.getFragment()!! as NewMeetingNavUi

    /**
     * Reads meetings.allow-external-invitees; false when no event is loaded, the map is missing or
     * the value is not a Boolean.
     */
    fun hasExternalInvitees(): Boolean {
        if (!eventHolder.isEventInitialized) return false
        val meetings = eventHolder.currentEvent.eventSettings["meetings"] as? Map<*, *> ?: return false
        return meetings["allow-external-invitees"] as? Boolean ?: false
    }

    /**
     * Earliest allowed start. Uses meetings.default_start_date (seconds) when it is an Int,
     * otherwise the event start, or the current time with no event loaded. Example: 3600 becomes
     * 3_600_000 ms.
     */
    private val defaultStartMillis: Long
        get() {
            if (!eventHolder.isEventInitialized) return DateTime.now().millis
            val meetings = eventHolder.currentEvent.eventSettings["meetings"] as? Map<*, *>
            (meetings?.get("default_start_date") as? Int)?.let { startTs ->
                return TimeUnit.SECONDS.toMillis(startTs.toLong())
            }
            return eventHolder.currentEvent.startDateTime.millis
        }

    // Slot interval in seconds, 30 minutes unless the event settings give a non-zero value.
    private val intervalMinutes: Int
        get() {
            if (!eventHolder.isEventInitialized) return 30 * 60
            val meetings = eventHolder.currentEvent.eventSettings["meetings"] as? Map<*, *> ?: return 30 * 60
            // Accepts an Int or a numeric String such as "900"; anything else counts as missing.
            val interval = meetings["time_interval"]?.let { it as? Int ?: (it as? String)?.toIntOrNull() }
            // Example: 900 gives 15-minute slots, while 0 or a missing value gives 1800.
            return interval?.takeIf { it != 0 } ?: (30 * 60)
        }

    /**
     * Whether free-text locations are allowed: false with no event loaded, true when the meetings
     * map or its custom-location flag is absent.
     */
    private val hasCustomLocation: Boolean
        get() {
            if (!eventHolder.isEventInitialized) return false
            val meetings = eventHolder.currentEvent.eventSettings["meetings"] as? Map<*, *> ?: return true
            return meetings["custom-location"] as? Boolean ?: true
        }

    private val mediaNavDoc: MeetingNavDoc
        get() = mediaDoc!! as MeetingNavDoc

    /**
     * Call once when the screen opens. Edit mode is chosen solely by whether the document carries
     * meetingData. Its start time is stored in seconds and converted here to milliseconds, e.g.
     * 1_800 becomes 1_800_000.
     */
    fun loadMeetingData() {
        isEditMode = mediaNavDoc.meetingData != null
        if (isEditMode) {
            meetingData = mediaNavDoc.meetingData
            meetingTitle = meetingData?.title
            meetingLocation = meetingData?.location
            selectedLocationId = meetingData?.meetingLocation
            startMillis = (meetingData?.startTime ?: 0L) * 1000L
            durationMinutes = meetingData?.duration?.value ?: 0
            notes = meetingData?.notes
            refreshDurationState()
        }

        // With on-demand search, no participant list is fetched up front; the adapter starts empty
        // and is filled by search results.
        if (mediaNavDoc.isSearchOnDemand) {
            loadRecipients(ServiceLocator.session().currentEvent.pid, ArrayList())
        } else {
            meetingUi.showLoadingParticipantsProgressBar()
            val eventPid = ServiceLocator.session().currentEvent.pid
            (navFragment as NewMeetingNavUi?)?.lifecycleScope?.launch {
                loadRecipients(eventPid, fetchEventParticipants(eventPid))
            }
        }
        addDurationItems()

        meetingUi.showExternalInvitesEnabled(hasExternalInvitees())
    }

    /**
     * Replays the stored meeting's participants and external emails through onParticipantSelected,
     * so the current user and duplicates are filtered and each row is drawn.
     */
    private fun updateSelectedRecipients(meetingData: MeetingData?) {
        if (meetingData == null) return
        for (participant in meetingData.participants) {
            onParticipantSelected(ParticipantRecipient(recipientFrom(participant)))
        }
        for (externalEmail in meetingData.externals) {
            onParticipantSelected(ExternalRecipient(externalEmail))
        }
    }

    /**
     * In edit mode the saved recipients are selected before the adapter is filled, so
     * fillRecipientAdapter can leave them out.
     */
    fun loadRecipients(eventPid: String, items: List<Map<String, Any?>>) {
        if (isEditMode) {
            updateSelectedRecipients(meetingData)
            refreshDurationState()
        }
        fillRecipientAdapter(eventPid, items)
        meetingUi.hideLoadingParticipantsProgressBar()
    }

    /**
     * Rebuilds the suggestion list, skipping the entry whose id equals eventPid and anyone already
     * selected.
     */
    private fun fillRecipientAdapter(eventPid: String, items: List<Map<String, Any?>>) {
        recipientAdapter.clear()
        val myPid = eventPid
        for (map in items) {
            val recipient = recipientFrom(map)
            if (myPid != recipient.id && recipient.id !in selectedIds()) {
                recipientAdapter.add(ParticipantRecipient(recipient))
            }
        }
    }

    /**
     * Offers only the document's durations that the allowed-durations map does not set to false;
     * with no map, every duration is kept. Example: {"30": false} drops the 30-minute item but
     * keeps 15 and 60. Nothing is added if the data source is not a list.
     */
    private fun addDurationItems() {
        val durationsList = mediaNavDoc.durationsList

        val meetings = eventHolder.currentEvent.eventSettings["meetings"] as? Map<*, *>
        val allowedDurations = meetings?.get("allowed-durations") as? Map<*, *>

        val items = (durationsList.dataSource.source as? List<*>)?.let { items ->
            buildList<NewMeetingNavUi.DurationItem> {
                items.forEach { item ->
                    val itemMap = item as Map<String, Any?>
                    val isEnabled =
                        allowedDurations?.let { it[itemMap["duration"]?.toString()] != false }
                            ?: true
                    if (isEnabled) {
                        add(NewMeetingNavUi.DurationItem(itemMap, durationsList.mustacheTemplates))
                    }
                }
            }
        } ?: return
        durationAdapter.addAll(items)
        // In edit mode, the saved duration is shown by its title once the items exist.
        if (isEditMode) meetingUi.showDurationText(durationText(durationMinutes))
    }

    /**
     * Returns the title of the first adapter item whose duration equals the given minutes. Returns
     * an empty string when none matches or the title is missing.
     */
    private fun durationText(duration: Int): String {
        for (i in 0 until durationAdapter.count) {
            val item = durationAdapter.getItem(i)!!
            if (CouchTyper.asIntOrNull(item.values["duration"])?.toInt() == duration) {
                return item.values["title"]?.toString() ?: ""
            }
        }
        return ""
    }

    /**
     * Rejects the current user (every item when no event is loaded) and duplicates: externals are
     * matched by email, participants by id. Otherwise it draws the row, moves the item from the
     * adapter to the selection, and recomputes availability and the button.
     */
    fun onParticipantSelected(item: RecipientItem) {
        // The signed-in user is never added as a recipient.
        val isCurrentUser = if (!eventHolder.isEventInitialized) true else when (item) {
            is ExternalRecipient -> item.email == eventHolder.currentEvent.userEmail
            is ParticipantRecipient -> item.recipient().id == eventHolder.currentEvent.pid
        }
        if (isCurrentUser) return

        val selected = selectedRecipients ?: emptyList()
        when (item) {
            is ExternalRecipient -> if (selected.filterIsInstance<ExternalRecipient>()
                    .any { it.email == item.email }) return

            is ParticipantRecipient -> if (selected.filterIsInstance<ParticipantRecipient>()
                    .any { it.recipient().id == item.recipient().id }) return
        }
        meetingUi.addRecipientRowView(item)
        selectedRecipients!!.add(item)
        recipientAdapter.remove(item)
        refreshDurationState()
        updateCreateButton()
    }

    /**
     * Returns the item to the adapter so it can be picked again; availability and the button are
     * recomputed.
     */
    fun onParticipantRemoved(item: RecipientItem) {
        selectedRecipients!!.remove(item)
        recipientAdapter.add(item)
        refreshDurationState()
        updateCreateButton()
    }

    override fun onResume() {
        super.onResume()
        updateLocationColor()
    }

    /**
     * Takes the background colour of the events-list navigation bar from the theme, falling back
     * to a fixed colour when parsing fails.
     */
    private fun updateLocationColor() {
        val navNode = ThemeHelper.getOrCreate().currentTheme.getNav("eventslist_nav")
        val buttonHex =
            navNode.path("navigation_bar").path("background_color").asText()
        createButtonColor = ThemeHelper.getOrCreate().parseColor(buttonHex, Color.parseColor("#FFFB4F15"))
    }

    /**
     * Builds a Recipient from a participant map. The id comes from "id" or is empty; the name
     * comes from top-level fname/lname, otherwise from a nested doc map, otherwise is empty.
     */
    private fun recipientFrom(map: Map<String, Any?>): Recipient {
        val recipientId = if (map.containsKey("id")) map["id"].toString() else ""
        val fullName = when {
            map.containsKey("fname") -> "${map["fname"]} ${map["lname"]}"
            map.containsKey("doc") -> {
                val doc = map["doc"] as HashMap<*, *>
                "${doc["fname"] as String?} ${doc["lname"] as String?}"
            }

            else -> ""
        }
        return Recipient(recipientId, fullName)
    }

    /**
     * Replaces the suggestions with search hits minus already selected participants, opens the
     * dropdown and remembers the query.
     */
    fun onSearchResults(query: String?, items: List<Map<String, Any?>>) {
        recipientAdapter.clear()
        for (map in items) {
            val recipient = recipientFrom(map)
            if (recipient.id !in selectedIds()) {
                recipientAdapter.add(ParticipantRecipient(recipient))
            }
        }
        recipientAdapter.notifyDataSetChanged()
        meetingUi.showDropDown()
        pendingSearch = query
    }

    /**
     * Ids of selected participants only; external recipients have no id and are left out.
     */
    private fun selectedIds(): Set<String> =
        (selectedRecipients?.filterIsInstance<ParticipantRecipient>()
            ?.map { it.recipient().id }
            ?: emptyList())
            .toSet()

    fun onDurationChanged(duration: Int) {
        durationMinutes = duration
        refreshDurationState()
        updateCreateButton()
    }

    fun showDurationDialog() {
        meetingUi.showDurationDialog(durationAdapter)
    }

    /**
     * Lower bound is now or the default start, whichever is later, rounded up to the next slot.
     * Upper bound is seven days after the event ends, or now with no event loaded.
     */
    fun showDatePicker() {
        val f = meetingUi
        val minimalDate = DateTime.now().millis.minimalDateTime(
            defaultStartMillis,
            TimeUnit.SECONDS.toMillis(intervalMinutes.toLong()),
            inFuture = true
        )
        val maxDate =
            if (eventHolder.isEventInitialized) eventHolder.currentEvent.endDateTime.plusDays(7) else DateTime.now()
        f.showDatePickerDialog(minimalDate, maxDate.millis)
    }

    /**
     * Stores the date for onTimeSelected and opens the time picker at the earliest slot. For
     * today, the current time is rounded up; for another day, that day's midnight is rounded up.
     * The last argument is the interval in minutes, e.g. 1800 seconds gives 30.
     */
    fun onDateSelected(year: Int, month: Int, day: Int) {
        this.year = year
        this.month = month
        this.day = day

        val startDate = DateTime(year, month, day, 0, 0)
        val today = if (DateUtils.isToday(startDate.millis)) DateTime.now() else startDate
        val minimalDate = today.millis.minimalDateTime(
            defaultStartMillis, TimeUnit.SECONDS.toMillis(intervalMinutes.toLong()), false
        )
        val minimalDateTime = DateTime(minimalDate)
        meetingUi.showTimePickerDialog(
            minimalDateTime.hourOfDay,
            minimalDateTime.minuteOfHour,
            false,
            intervalMinutes / 60
        )
    }

    /**
     * Combines the stored date with the picked time in the default time zone.
     */
    fun onTimeSelected(hour: Int, minute: Int) {
        startMillis = DateTime(year, month, day, hour, minute).millis
        meetingUi.showDateAndTime(startMillis)
        refreshDurationState()
        updateCreateButton()
    }

    fun onTitleChanged(title: String?) {
        meetingTitle = title
        updateCreateButton()
    }

    /**
     * Typing clears any picked room id. If a suggested room was marked selected and the text is
     * non-empty, the mark is cleared and the list is redrawn.
     */
    fun onLocationChanged(location: String?) {
        meetingLocation = location
        selectedLocationId = null

        if (locationSuggestions.any { it.selected }) if (!location.isNullOrEmpty()) {
            locationSuggestions = locationSuggestions.map { it.copy(selected = false) }
            showLocations()
        }
        updateCreateButton()
    }

    /**
     * Picking the already picked room unselects it; otherwise it becomes the only selected
     * suggestion. Free text is cleared so only one kind of location is set.
     */
    fun onLocationPicked(item: LocationItem) {
        selectedLocationId = if (selectedLocationId == item.id) null else item.id
        locationSuggestions =
            locationSuggestions.map { it.copy(selected = it.id == selectedLocationId) }
        meetingLocation = null
        showLocations()
        updateCreateButton()
    }

    fun toggleShowAllLocations() {
        showAllLocations = !showAllLocations
        showLocations()
    }

    fun toggleShowAllTimeSlots() {
        showAllLocations = !showAllLocations
        showTimeSlots()
    }

    /**
     * When collapsed with more than six suggestions, the first five are passed; the second
     * argument tells the UI whether there are more than six.
     */
    private fun showLocations() {
        meetingUi.showLocationSuggestions(
            if (!showAllLocations && locationSuggestions.size > 6) locationSuggestions.subList(
                0, 5
            ) else locationSuggestions,
            locationSuggestions.size > 6,
            showAllLocations
        )
    }

    /**
     * Uses the same expand flag and cut-off as showLocations; the third argument is true when all
     * slots fit within six.
     */
    private fun showTimeSlots() {
        meetingUi.showDifferentTimeSlotsSuggestions(
            if (!showAllLocations && timeSlotSuggestions.size > 6) timeSlotSuggestions.subList(
                0, 5
            ) else timeSlotSuggestions,
            timeSlotSuggestions.size > 6,
            timeSlotSuggestions.size <= 6
        )
    }

    /**
     * Enabled only with a title, at least one recipient, a location (free text or a picked room),
     * a start time and a non-zero duration.
     */
    private fun updateCreateButton() {
        if (hasMeetingTitle() && !selectedRecipients.isNullOrEmpty() && hasLocationSet() && startMillis != 0L && durationMinutes != 0) {
            meetingUi.enableCreateMeetingButton(createButtonColor)
        } else {
            meetingUi.disableCreateMeetingButton()
        }
    }

    private fun hasMeetingTitle() = !meetingTitle.isNullOrEmpty()

    /**
     * A picked room counts through its selected flag in the current suggestions, not through
     * selectedLocationId.
     */
    private fun hasLocationSet() =
        !meetingLocation.isNullOrEmpty() || locationSuggestions.any { it.selected }

    /**
     * Checks connectivity first, swaps the button for a progress bar, then runs the document's
     * action script with the form as params; the callback re-evaluates the button.
     */
    fun createMeeting() {
        if (!NetworkState.isOnline()) {
            meetingUi.showNoInternetConnectionDialog()
            return
        }
        meetingUi.hideCreateButton()
        meetingUi.showCreateProgressBar()

        val actionButton = mediaNavDoc.actions.actionButton
        actionButton.params = buildParams()
        executor.executeAppScript(actionButton) {
            updateCreateButton()
        }
    }

    /**
     * Restores the create button after a failure and shows the message, or an empty toast when
     * none is given.
     */
    fun onCreateError(error: String?) {
        meetingUi.hideCreateProgressBar()
        meetingUi.showCreateButton()
        meetingUi.showToastMessage(error ?: "")
    }

    /**
     * start_ts is sent in seconds, e.g. 1_800_000 ms gives 1_800. A picked room sends
     * meeting_location with an empty location; otherwise the free text is sent.
     */
    fun buildParams(): Map<String, Any> {
        val params = HashMap<String, Any>()
        params["title"] = meetingTitle ?: ""
        val selectedLocation = locationSuggestions.firstOrNull { it.selected }?.id
        if (!selectedLocation.isNullOrEmpty()) {
            params["meeting_location"] = selectedLocation
            params["location"] = ""
        } else {
            params["location"] = meetingLocation ?: ""
        }
        params["participants"] = selectedRecipients?.filterIsInstance<ParticipantRecipient>()
            ?.map { it.recipient().id } ?: emptyList<String>()
        params["externals"] = selectedRecipients?.filterIsInstance<ExternalRecipient>()
            ?.map { it.email } ?: emptyList<String>()
        params["start_ts"] = startMillis / 1000L
        params["duration"] = durationMinutes
        params["notes"] = notes ?: ""
        return params
    }

    /**
     * In edit mode, prefills the form and offers delete instead of create. In create mode, the
     * button is shown disabled until updateCreateButton enables it.
     */
    fun onSearchSuggestions() {
        if (isEditMode) {
            meetingUi.showLocationSuggestionsLoading(hasCustomLocation)
            meetingUi.showTitleText(meetingTitle)
            meetingUi.showLocationText(meetingLocation)
            meetingUi.showDateAndTime(startMillis)
            meetingUi.showNotesText(notes)
            meetingUi.hideCreateButton()
            meetingUi.showDeleteButton()
        } else {
            meetingUi.hideDeleteButton()
            meetingUi.disableCreateMeetingButton()
            meetingUi.showCreateButton()
        }
    }

    // Once duration, start time and recipients are known, asks which rooms and time slots are free.
    private fun refreshDurationState() {
        // Nothing is requested until all three are set. The collection suspends while the view
        // lifecycle is not started.
        if (durationMinutes != 0 && startMillis != 0L && !selectedRecipients.isNullOrEmpty()) {
            meetingUi.showLocationSuggestionsLoading(hasCustomLocation)
            showAllLocations = false
            (navFragment!! as NewMeetingNavUi).viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                // timestamp is in seconds, and capacity is one more than the selected recipients,
                // e.g. 3 recipients ask for 4 seats. In edit mode the meetingId is added.
                val localParams = mutableMapOf<String, Any>(
                    "timestamp" to toSeconds(startMillis),
                    "duration" to durationMinutes,
                    "capacity" to (selectedRecipients?.let { it.size + 1 } ?: 0)
                )
                meetingData?.meetingId?.let { localParams["meetingId"] = it }
                val info = AppScriptInfo("actions/check-location-availability", localParams)

                // If the script emits nothing, the current suggestions stay unchanged.
                val loadedData = executor.executeAppScriptFlow<Map<String, Any?>>(info)
                    .firstOrNull() ?: return@launchWhenStarted

                val timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT)

                noLocations = loadedData["noLocations"] as? Boolean ?: false

                val availableTimeSlots =
                    loadedData["availableTimeSlots"] as? List<Map<String, Any?>> ?: emptyList()
                // Slots with a missing or non-Int timestamp are dropped; each kept slot becomes a
                // short "start - end" time range in the default locale.
                timeSlotSuggestions = availableTimeSlots.mapNotNull { slot ->
                    runCatching {
                        val startTs = slot["start_ts"] as Int
                        val endTs = slot["end_ts"] as Int
                        "${timeFormat.format(startTs * 1000L)} - ${timeFormat.format(endTs * 1000L)}"
                    }.getOrNull()
                }

                val availableRooms =
                    loadedData["availableRooms"] as? List<Map<String, Any?>> ?: emptyList()
                // Rooms without a String _id are skipped; the previously picked room stays marked.
                locationSuggestions = availableRooms.mapNotNull { room ->
                    LocationItem(
                        id = room["_id"] as? String ?: return@mapNotNull null,
                        title = room["title"] as? String ?: "",
                        description = room["description"] as? String ?: "",
                        selected = selectedLocationId == room["_id"],
                        capacity = room["capacity"] as? Int ?: 0
                    )
                }

                // A picked room that is no longer offered is forgotten. Time slots take precedence
                // over rooms, and the empty state appears only when neither exists.
                if (locationSuggestions.none { it.id == selectedLocationId }) selectedLocationId = null
                if (timeSlotSuggestions.isNotEmpty()) showTimeSlots()
                else if (locationSuggestions.isNotEmpty()) showLocations()
                else meetingUi.showNoLocationsAvailable(noLocations)
            }
        }
    }

    @Deprecated(message = "")
    override fun getCoreFragment(): CoreFragment = super.getCoreFragment()

    override fun getCallbacks(): NavPresenterBase.Callbacks? = null

    /**
     * Runnable that clears its owner when run; owner and source must both be set, or run throws.
     */
    class ClearTask private constructor() : Runnable {
        @JvmField var presenter: ClearTaskPresenter? = null
        @JvmField var owner: ClearTaskOwner? = null
        @JvmField var source: ClearTaskSource? = null

        constructor(
            presenter: ClearTaskPresenter?,
            owner: ClearTaskOwner?,
            source: ClearTaskSource?,
        ) : this() {
            this.presenter = presenter
            this.owner = owner
            this.source = source
        }

        override fun run() {
            val owner = owner!!
            val source = source!!
            owner.clear()
            source.items
        }
    }

    /**
     * Active only in on-demand mode. Each change cancels the pending job and waits
     * SEARCH_DELAY_MILLIS, so only a query left unchanged for that delay reaches
     * ParticipantSearchLambda; the job is tied to the view lifecycle.
     */
    fun onParticipantTextChanged(query: String) {
        if (!mediaNavDoc.isSearchOnDemand) return
        loadJob?.cancel()
        loadJob = meetingUi.viewLifecycleOwner.lifecycleScope.launch {
            delay(NewMeetingNavUi.SEARCH_DELAY_MILLIS)
            ParticipantSearchLambda(query, this@MeetingNavPresenter)(this)
        }
    }

    /**
     * Loads the document's participant source and takes its first emission, or an empty list when
     * it emits nothing.
     */
    private suspend fun fetchEventParticipants(eventPid: String): List<Map<String, Any?>> =
        SourceLoader.forDataSource(mediaNavDoc.participants.dataSource, mediaNavDoc.participants.id)
            .load<List<Map<String, Any?>>>(false)
            .firstOrNull()
            ?: emptyList()

    /**
     * Only an existing meeting can be deleted. After a connectivity check, its id is sent to the
     * document's delete action.
     */
    fun deleteMeeting() {
        val meetingId = meetingData?.meetingId ?: return
        if (!NetworkState.isOnline()) {
            meetingUi.showNoInternetConnectionDialog()
            return
        }
        val deleteButton = mediaNavDoc.actions.deleteButton
        deleteButton.params = mapOf("meetingId" to meetingId)
        executor.executeAppScript(deleteButton)
    }

    private fun Long.minimalDateTime(defaultStartMillis: Long, intervalMillis: Long, inFuture: Boolean): Long {
        // The earliest start is rounded up to the next whole slot; in the future it is never
        // before the event's default start.
        val earliest = if (inFuture) maxOf(this, defaultStartMillis) else this
        // Example with a 30-minute interval of 1_800_000 ms: 1_000_000 becomes 1_800_000, while
        // 3_600_000 is already on a boundary and stays.
        return (earliest + intervalMillis - 1) / intervalMillis * intervalMillis
    }

    companion object {
        /**
         * Truncates toward zero, e.g. 1_999 ms gives 1 s.
         */
        @JvmStatic
        fun toSeconds(millis: Long): Long = millis / 1000L
    }
}
