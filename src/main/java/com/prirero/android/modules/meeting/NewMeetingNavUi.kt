/*
 * Drives the screen for creating or editing a meeting as the view half of a MeetingNavPresenter.
 * Views and adapters are bound in onViewCreated. The presenter is built from them in
 * onActivityCreated and loads the meeting data. From then on user input (text edits, participant
 * picks, date, time and duration choices, location taps, create and delete) is forwarded to the
 * presenter, which calls back into the public show, hide, enable and disable methods to render its
 * state. Text watchers are attached in onStart and detached in onStop, so presenter callbacks from
 * typing only happen while the fragment is started. Location and alternative-timeslot suggestions
 * share one container and one show-more row.
 */
package com.prirero.android.modules.meeting

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Filter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import com.fasterxml.jackson.databind.node.NullNode
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputLayout
import com.infiniti.meetings.R
import com.prirero.android.dialogs.DurationSelectDialog
import com.prirero.android.dialogs.NoInternetDialog
import com.prirero.android.fragments.NavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.modules.meeting.data.MeetingNavDoc
import com.prirero.android.utils.RenderValues

import java.util.TimeZone
import java.util.concurrent.TimeUnit

import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.ColorUtils
import androidx.core.widget.ImageViewCompat
import app.hideKeyboard
import common.ExternalRecipient
import common.LocationItem
import common.MeetingNavPresenter
import common.OutlinedCardView
import common.ParticipantRecipient
import common.RecipientItem
import o.AppContextHolder
import o.ContrastModeProvider
import o.Localizer
import dialog.IntervalTimePickerDialog
import o.MustacheHelper
import o.setOnDebouncedClickListener

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import ui.AutoCompleteEditView

/**
 * Implements DurationSelectDialogListener so that the dialog opened by showDurationDialog reports
 * its choice back through onDurationSelected.
 */
class NewMeetingNavUi : NavFragment<MeetingNavDoc, MeetingNavPresenter>(2131624125), DurationSelectDialog.DurationSelectDialogListener {

    /**
     * Read once when the fragment is constructed; every appearance check in this class uses this
     * same helper.
     */
    private val contrastModeHelper: ContrastModeHelper = ContrastModeProvider.getContrastModeHelper()

    /**
     * Each watcher is kept so that onStop and onDestroyView can remove exactly the instance that
     * initListeners added. Each stays null until initListeners runs, or if the layout's input has
     * no EditText.
     */
    private var paxTextWatcher: TextWatcher? = null
    private var titleTextWatcher: TextWatcher? = null
    private var locationTextWatcher: TextWatcher? = null
    private var notesTextWatcher: TextWatcher? = null

    /**
     * All of these are assigned in onViewCreated; reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var participantsContainerView: TextInputLayout
    private lateinit var participantsContainerList: LinearLayout
    private lateinit var participantsSearchProgress: ProgressBar
    private lateinit var participantsAutoComplete: AutoCompleteEditView
    private lateinit var locationTextInput: TextInputLayout
    private lateinit var dateTextInput: TextInputLayout
    private lateinit var durationTextInput: TextInputLayout
    private lateinit var notesTextInput: TextInputLayout
    private lateinit var createButton: Button
    private lateinit var deleteMeeting: Button
    private lateinit var createProgressBar: ProgressBar
    private lateinit var selectDateButton: Button
    private lateinit var selectDurationButton: Button

    /**
     * Created here but filled by the presenter, which receives both adapters in onActivityCreated.
     */
    private lateinit var recipientAdapter: ArrayAdapter<RecipientItem>
    private lateinit var durationsAdapter: ArrayAdapter<DurationItem>
    private lateinit var titleTextInput: TextInputLayout
    private lateinit var showMoreLocationsTv: TextView
    private lateinit var showMoreChevron: ImageView
    private lateinit var customLocationLabelTv: TextView
    private lateinit var locationsHeaderTv: TextView
    private lateinit var noLocationsErrorTv: TextView
    private lateinit var locationsProgressBar: ProgressBar
    private lateinit var locationsContainerList: LinearLayout
    private lateinit var locationsBg: View
    private lateinit var alternativeTimeslotsLabelTv: TextView
    private lateinit var externalInvitesAllowedLabelTv: TextView

    /**
     * Assigned only in onActivityCreated; the presenter getter uses !!, so any call that reaches
     * it earlier throws a NullPointerException.
     */
    private var _presenter: MeetingNavPresenter? = null
    val presenter: MeetingNavPresenter get() = _presenter!!

    /**
     * One entry of the duration list. For every key in mustacheTemplates it renders that template
     * against the original map, localizes the output and stores it in values under the same key.
     * For example, templates with keys "title" and "subtitle" give a values map with exactly those
     * two keys. ArrayAdapter shows an item through toString, so the "title" value is what a row
     * displays.
     */
    class DurationItem private constructor(
        private val original: Map<String, Any?>,
        private val mustacheTemplates: Map<String, Any?>,
        val values: MutableMap<String, Any>
    ) {

        /**
         * Starts values as an empty HashMap that the init block fills.
         */
        constructor(original: Map<String, Any?>, mustacheTemplates: Map<String, Any?>) :
            this(original, mustacheTemplates, HashMap())

        /**
         * A null or non-String template value makes the cast below throw, so every template entry
         * must be a String.
         */
        init {
            val v = RenderValues(original)
            for (key in mustacheTemplates.keys) {
                val result = MustacheHelper.render(mustacheTemplates[key] as String, v)
                val value =
                    Localizer
                        .localize(result)
                values[key] = value
            }
        }

        override fun toString(): String {
            // A missing or non-String title gives an empty row label rather than an exception.
            return values["title"] as? String ?: ""
        }

        /**
         * Compares all three maps, so two items are equal only when they came from equal input and
         * rendered to equal output.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DurationItem) return false
            if (original != other.original) return false
            if (mustacheTemplates != other.mustacheTemplates) return false
            if (values != other.values) return false
            return true
        }

        /**
         * Combines the same three maps that equals compares, with the usual multiplier of 31, so
         * equal items always hash alike.
         */
        override fun hashCode(): Int {
            var result = original.hashCode()
            result = 31 * result + mustacheTemplates.hashCode()
            result = 31 * result + values.hashCode()
            return result
        }
    }

    /**
     * Creates both adapters and binds every view. The !! after each findViewById turns a missing
     * id in the layout into an immediate crash here instead of a later one. The recipient adapter
     * gets one of two row resources, chosen by whether the appearance is Dark.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recipientAdapter = RecipientAdapter(
            requireContext(),
            if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark) 2131623971 else 2131623970
        )
        durationsAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1)
        titleTextInput = view.findViewById(R.id.titleTextInputLayout)!!
        participantsContainerView = view.findViewById(R.id.participantsAutoCompleteContainerLayout)!!
        participantsAutoComplete = view.findViewById(R.id.participantsAutoCompleteContainerEdit)!!
        participantsAutoComplete.setAdapter(recipientAdapter)
        locationTextInput = view.findViewById(R.id.locationTextInputLayout)!!
        dateTextInput = view.findViewById(R.id.dateTextInputLayout)!!
        durationTextInput = view.findViewById(R.id.durationTextInputLayout)!!
        notesTextInput = view.findViewById(R.id.notesTextInputLayout)!!
        createButton = view.findViewById(R.id.createButton)!!
        createProgressBar = view.findViewById(R.id.createProgressBar)!!
        deleteMeeting = view.findViewById(R.id.deleteButton)!!
        selectDateButton = view.findViewById(R.id.selectDateButton)!!
        selectDurationButton = view.findViewById(R.id.selectDurationButton)!!
        participantsContainerList = view.findViewById(R.id.participantsContainerList)!!
        participantsSearchProgress = view.findViewById(R.id.participantsSearchProgress)!!
        locationsHeaderTv = view.findViewById(R.id.locationsHeaderTv)!!
        showMoreLocationsTv = view.findViewById(R.id.showMoreLocationsTv)!!
        showMoreChevron = view.findViewById(R.id.showMoreChevron)!!
        noLocationsErrorTv = view.findViewById(R.id.noLocationsErrorTv)!!
        customLocationLabelTv = view.findViewById(R.id.customLocationLabelTv)!!
        locationsProgressBar = view.findViewById(R.id.locationsProgressBar)!!
        locationsContainerList = view.findViewById(R.id.locationsContainerList)!!
        locationsBg = view.findViewById(R.id.locationsBg)!!
        alternativeTimeslotsLabelTv = view.findViewById(R.id.alternativeTimeslotsLabelTv)!!
        externalInvitesAllowedLabelTv = view.findViewById(R.id.externalInvitesAllowedLabelTv)!!

        // Reads the navigation bar background colour from the current theme. A ColorStateList uses
        // the first state set that matches, so the empty set only applies when the button is
        // disabled. There the colour keeps its red, green and blue but gets alpha 50 of 255, about
        // 20% opacity.
        val buttonColor = themeHelper.let {
            it.parseColor(
                it.currentTheme.default.path("navigation_bar").path("background_color").asText(),
                -1
            )
        }
        // Full colour when enabled, faded when disabled
        createButton.backgroundTintList = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf()),
            intArrayOf(
                buttonColor,
                Color.argb(50, Color.red(buttonColor), Color.green(buttonColor), Color.blue(buttonColor))
            )
        )
        // The same theme lookup is repeated below for the show-more text and the chevron tint, so
        // the create button and the show-more row follow one navigation bar colour.
        createButton.setTextColor(themeHelper.navigationTitleColor)
        showMoreLocationsTv.setTextColor(
            themeHelper.let {
                it.parseColor(
                    it.currentTheme.default.path("navigation_bar").path("background_color").asText(),
                    -1
                )
            }
        )
        // Tints the chevron image with the same colour, so the arrow matches the show-more text
        // beside it.
        ImageViewCompat.setImageTintList(
            showMoreChevron,
            ColorStateList.valueOf(
                themeHelper.let {
                    it.parseColor(
                        it.currentTheme.default.path("navigation_bar").path("background_color").asText(),
                        -1
                    )
                }
            )
        )
    }

    /**
     * Runs after onViewCreated, so the adapters and root view exist before the presenter receives
     * them. The presenter must be assigned first because loadMeetingData and onSearchSuggestions
     * go through the presenter getter. The hints and texts only need the translation helper, and
     * styling comes last so it applies on top of the finished form.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        this._presenter =
            MeetingNavPresenter(this, navDoc, view, recipientAdapter, durationsAdapter)
        presenter.loadMeetingData()
        setFormHints(trHelper)
        setFormTexts(trHelper)
        setAutoCompleteFieldMinNumOfCharToType()
        presenter.onSearchSuggestions()
        styleUIForContrastMode()
    }

    /**
     * The outline colour is set in every appearance: black at alpha 38 of 255 (about 15%) for both
     * focused and unfocused states, so focusing a field does not change its outline. Only
     * non-Default appearances go on to recolour backgrounds, icons, hints and text.
     */
    private fun styleUIForContrastMode() {
        val inputFields =
            listOf(
                titleTextInput,
                participantsContainerView,
                locationTextInput,
                dateTextInput,
                durationTextInput,
                notesTextInput
            )

        val strokeColor = ColorUtils.setAlphaComponent(Color.BLACK, 38)
        val boxStrokeColor =
            ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_focused), intArrayOf(-android.R.attr.state_focused)),
                intArrayOf(strokeColor, strokeColor)
            )

        inputFields.forEach {
            it.setBoxStrokeColorStateList(boxStrokeColor)
        }

        if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Default) {
            return
        }

        // The !! means the layout must contain a scroller view and the fragment must still have
        // its view; it is only called from onActivityCreated.
        Themer.applyBackground(
            view?.findViewById<View>(R.id.scroller)!!,
            NullNode.instance,
            ContrastModeColor.Background3
        )

        // In contrast mode, icons and hints use Foreground2, typed text uses Foreground1 and the
        // field itself uses Background3.
        inputFields.forEach {
            it.setStartIconTintList(
                ColorStateList.valueOf(
                    contrastModeHelper.colorFor(ContrastModeColor.Foreground2)
                )
            )
            it.hintTextColor =
                ColorStateList.valueOf(
                    contrastModeHelper.colorFor(ContrastModeColor.Foreground2)
                )
            it.editText?.apply {
                setTextColor(contrastModeHelper.colorFor(ContrastModeColor.Foreground1))
                setBackgroundColor(
                    contrastModeHelper.colorFor(ContrastModeColor.Background3)
                )
            }
        }

        // The location field gets the same Background1 as locationsBg, so it matches the
        // suggestions panel it sits in.
        locationTextInput.setBoxBackgroundColor(
            contrastModeHelper.colorFor(ContrastModeColor.Background1)
        )
        locationsBg.setBackgroundColor(contrastModeHelper.colorFor(ContrastModeColor.Background1))
        locationsHeaderTv.setTextColor(contrastModeHelper.colorFor(ContrastModeColor.Foreground1))
        alternativeTimeslotsLabelTv.setTextColor(contrastModeHelper.colorFor(ContrastModeColor.Foreground2))
        customLocationLabelTv.setTextColor(contrastModeHelper.colorFor(ContrastModeColor.Foreground1))
    }

    /**
     * GONE rather than INVISIBLE, so the hidden label takes no space in the layout.
     */
    fun showExternalInvitesEnabled(enabled: Boolean) {
        externalInvitesAllowedLabelTv.visibility =
            if (enabled) View.VISIBLE else View.GONE
    }

    /**
     * Required fields get " *" after their translated hint. For example, a translation of "Title"
     * becomes the hint "Title *". Notes is the only field without the marker.
     */
    private fun setFormHints(trHelper: Localizer) {
        with(trHelper) {
            titleTextInput.hint =
                "${translate("newmeeting_nav.title_placeholder")} *"
            participantsContainerView.hint =
                "${translate("newmeeting_nav.participants_placeholder")} *"
            locationTextInput.hint =
                "${translate("newmeeting_nav.location_placeholder")} *"
            dateTextInput.hint =
                "${translate("newmeeting_nav.date")} *"
            durationTextInput.hint =
                "${translate("newmeeting_nav.duration")} *"
            notesTextInput.hint =
                translate("newmeeting_nav.notes_placeholder")
        }
    }

    /**
     * The locations header carries the same required marker as the form hints.
     */
    private fun setFormTexts(trHelper: Localizer) {
        with(trHelper) {
            createButton.text =
                translate("general.create")
            deleteMeeting.text =
                translate("newmeeting_nav.delete")
            locationsHeaderTv.text =
                "${translate("newmeeting_nav.booking_title")} *"
            noLocationsErrorTv.text =
                translate("newmeeting_nav.no_locations_available")
            showMoreLocationsTv.text =
                translate("newmeeting_nav.show_more")
            customLocationLabelTv.text =
                translate("newmeeting_nav.booking_disclaimer")
            alternativeTimeslotsLabelTv.text =
                translate("newmeeting_nav.time_slots_available")
            externalInvitesAllowedLabelTv.text =
                translate("newmeeting_nav.external_invitee_suggestion")
        }
    }

    private fun setAutoCompleteFieldMinNumOfCharToType() {
        // With a threshold of 1 the suggestion drop-down can open after the first typed character.
        participantsAutoComplete.threshold = 1
    }

    /**
     * Builds the row, wires its remove icon, then inserts it and clears the search text, so a
     * picked participant moves from the input to the list.
     */
    fun addRecipientRowView(recipient: RecipientItem) {
        val newRecipientRowView = createRecipientRowView(recipient)
        addRecipientRowViewListeners(newRecipientRowView, recipient)
        updateAutocompleteField(newRecipientRowView)
    }

    /**
     * Inflates against participantsContainerView only for layout parameters, with attachToRoot
     * false; the row is later added to participantsContainerList instead. The when has no else
     * branch, so a new RecipientItem subtype has to get a case here.
     */
    fun createRecipientRowView(recipient: RecipientItem): ViewGroup {
        val inflater = LayoutInflater.from(context)
        val newRecipientRowView = inflater.inflate(
            R.layout.row_simple_text_and_icon,
            participantsContainerView,
            false
        ) as ViewGroup
        val newRecipientRowViewText = newRecipientRowView.findViewById<TextView>(R.id.text)!!

        newRecipientRowViewText.text = when (recipient) {
            is ParticipantRecipient -> recipient.recipient().token
            is ExternalRecipient -> recipient.email
        }

        newRecipientRowView.tag = recipient

        return newRecipientRowView
    }

    fun addRecipientRowViewListeners(
        newRecipientRowView: ViewGroup,
        recipient: RecipientItem
    ) {
        // The closure captures both the row and its recipient, so removal needs no lookup. The
        // presenter is told first, then the row leaves the list.
        newRecipientRowView.findViewById<View>(R.id.icon)!!.setOnClickListener {
            presenter.onParticipantRemoved(recipient)
            participantsContainerList.removeView(newRecipientRowView)
        }
    }

    fun updateAutocompleteField(newRecipientRowView: ViewGroup) {
        // Index 0 puts the newest participant at the top of the list.
        participantsContainerList.addView(newRecipientRowView, 0)
        participantsAutoComplete.setText("")
    }

    /**
     * putAll overwrites, so for "edit_meeting" any key that the presenter's params share with the
     * superclass's params ends up with the presenter's value.
     */
    override fun addParamsToNavigationAction(actionKey: String, actionParams: MutableMap<String, Any>) {
        super.addParamsToNavigationAction(actionKey, actionParams)
        if ("edit_meeting" == actionKey) {
            actionParams.putAll(presenter.buildParams())
        }
    }

    /**
     * Paired with onStop, which removes the watchers, so each start adds exactly one set of text
     * watchers.
     */
    override fun onStart() {
        super.onStart()
        initListeners()
    }

    override fun onReloadTriggered() {
    }

    /**
     * Each afterTextChanged call adds a new watcher, so the references are kept to let onStop and
     * onDestroyView remove them. The participant drop-down casts the clicked item to
     * RecipientItem, which holds as long as the recipient adapter is the one attached.
     */
    private fun initListeners() {
        titleTextWatcher =
            titleTextInput.editText?.afterTextChanged {
                presenter.onTitleChanged(it)
            }
        locationTextWatcher =
            locationTextInput.editText?.afterTextChanged {
                presenter.onLocationChanged(it)
            }
        notesTextWatcher =
            notesTextInput.editText?.afterTextChanged {
                presenter.notes = it
            }
        // Every change to the participants input, including the clearing done by
        // updateAutocompleteField, goes to the presenter as a search string.
        paxTextWatcher = participantsContainerView.editText?.afterTextChanged { searchString ->
            presenter.onParticipantTextChanged(searchString)
        }
        participantsAutoComplete.setOnItemClickListener { parent, _, position, _ ->
            val recipient = parent?.getItemAtPosition(position)!! as RecipientItem
            presenter.onParticipantSelected(recipient)
        }
        // The four buttons route through debounced listeners. Delete goes through a confirmation
        // dialog first; the other three hand straight to the presenter.
        deleteMeeting.setOnDebouncedClickListener { showDeleteAlertDialog() }
        createButton.setOnDebouncedClickListener { presenter.createMeeting() }
        selectDateButton.setOnDebouncedClickListener { presenter.showDatePicker() }
        selectDurationButton.setOnDebouncedClickListener { presenter.showDurationDialog() }
    }

    /**
     * The negative button has no listener, so it only closes the dialog. Only the positive button
     * deletes.
     */
    fun showDeleteAlertDialog() {
        AlertDialog.Builder(requireContext())
            .setMessage(trHelper.translate("newmeeting_nav.delete_alert.message"))
            .setNegativeButton(trHelper.translate("general.dismiss"), null)
            .setPositiveButton(trHelper.translate("newmeeting_nav.delete_button")) { _, _ ->
                presenter.deleteMeeting()
            }.create()
            .show()
    }

    /**
     * Wraps a (String) -> Unit lambda in a TextWatcher that reacts only after a change, turning a
     * null Editable into an empty string. The watcher is returned so the caller can remove it
     * later. crossinline is needed because the lambda is called from inside the anonymous object,
     * not directly in the inline body.
     */
    private inline fun EditText.afterTextChanged(crossinline afterTextChanged: (String) -> Unit): TextWatcher {
        val textWatcher =
            object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    val text = editable ?: ""
                    afterTextChanged.invoke(text.toString())
                }

                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }
            }

        addTextChangedListener(textWatcher)
        return textWatcher
    }

    /**
     * Removes the watchers again and clears the drop-down and button listeners, so the view
     * hierarchy holds no lambdas that reach back into the presenter. Removing a watcher that
     * onStop already removed does nothing.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        titleTextInput.editText?.removeTextChangedListener(titleTextWatcher)
        locationTextInput.editText?.removeTextChangedListener(locationTextWatcher)
        notesTextInput.editText?.removeTextChangedListener(notesTextWatcher)
        participantsContainerView.editText?.removeTextChangedListener(paxTextWatcher)
        participantsAutoComplete.setOnItemClickListener(null)
        deleteMeeting.setOnClickListener(null)
        createButton.setOnClickListener(null)
        selectDateButton.setOnClickListener(null)
        selectDurationButton.setOnClickListener(null)
    }

    /**
     * durationText is a translation key and is shown translated. A null duration is passed on as 0
     * minutes or units, whichever the presenter uses. The duration field has no watcher, so
     * setting its text does not call back into the presenter.
     */
    override fun onDurationSelected(duration: Int?, durationText: String) {
        val durationTextText = trHelper.translate(durationText)
        durationTextInput.editText?.setText(durationTextText)
        presenter.onDurationChanged(duration ?: 0)
    }

    /**
     * Same display as onDurationSelected but without notifying the presenter, for values that come
     * from the presenter itself.
     */
    fun showDurationText(durationText: String) {
        val text = trHelper.translate(durationText)
        durationTextInput.editText?.setText(text)
    }

    /**
     * Watchers are removed before super.onStop, so text set while the fragment is stopped does not
     * reach the presenter.
     */
    override fun onStop() {
        hideKeyboard(activity, view)
        titleTextInput.editText?.removeTextChangedListener(titleTextWatcher)
        locationTextInput.editText?.removeTextChangedListener(locationTextWatcher)
        notesTextInput.editText?.removeTextChangedListener(notesTextWatcher)
        participantsContainerView.editText?.removeTextChangedListener(paxTextWatcher)
        super.onStop()
    }

    /**
     * Converts the JVM's default time zone to a Joda zone by its id, then prints the timestamp in
     * that zone with the pattern from the companion object.
     */
    fun showDateAndTime(timestamp: Long) {
        val zone = DateTimeZone.forID(TimeZone.getDefault().id)
        val specificDate = DateTimeFormat.forPattern(DAYINWEEK_DAYINMONTH_MONTH_HOUR_MINUTE).print(
            DateTime(timestamp, zone)
        )
        dateTextInput.editText?.setText(specificDate)
    }

    /**
     * Registers this fragment as the listener and hands over the adapter before showing, so the
     * dialog has its items and a callback target when it appears.
     */
    fun showDurationDialog(durationsAdapter: ArrayAdapter<DurationItem>) {
        DurationSelectDialog().apply {
            setDurationSelectDialogListener(this@NewMeetingNavUi)
            setDurationsAdapter(durationsAdapter)
            show(childFragmentManager, "duration_picker")
        }
    }

    /**
     * withZoneRetainFields keeps the local date and time fields and only changes the zone. For
     * example, 09:30 in a UTC+2 zone becomes 09:30 UTC on the same calendar day. maxOf keeps the
     * calendar's end from falling before its start. The validators allow only days from today
     * through the end limit.
     */
    fun showDatePickerDialog(initialDateMillis: Long, endDateTimeMillis: Long) {
        // The picker counts days as UTC midnights, so local dates go in and come out as such
        val initialDay = DateTime(initialDateMillis).withZoneRetainFields(DateTimeZone.UTC).millis
        val endDay = DateTime(endDateTimeMillis).withZoneRetainFields(DateTimeZone.UTC).millis
        val calendarConstraintBuilder =
            CalendarConstraints.Builder()
                .setStart(initialDay)
                .setEnd(maxOf(initialDay, endDay))
                .setValidator(
                    CompositeDateValidator.allOf(
                        listOf<CalendarConstraints.DateValidator>(
                            DateValidatorPointForward.from(
                                MaterialDatePicker.todayInUtcMilliseconds()
                            ),
                            DateValidatorPointBackward.before(
                                endDay
                            )
                        )
                    )
                )

        val materialDatePicker =
            MaterialDatePicker.Builder.datePicker()
                .setSelection(initialDay)
                .setCalendarConstraints(calendarConstraintBuilder.build())
                .setTheme(R.style.MaterialCalendarThemeNeutral)
                .build()

        // The selection is a UTC-midnight instant, so reading its fields in UTC returns the
        // calendar day that was tapped; Joda months run from 1 to 12.
        materialDatePicker.addOnPositiveButtonClickListener { selected ->
            val date = DateTime(selected, DateTimeZone.UTC)
            presenter.onDateSelected(date.year, date.monthOfYear, date.dayOfMonth)
        }
        // Uses the picker's own toString as the fragment tag, which differs for each instance.
        materialDatePicker.show(childFragmentManager, materialDatePicker.toString())
    }

    /**
     * Opens with the given hour and minute and passes incrementSize to the dialog; the chosen time
     * goes straight to the presenter.
     */
    fun showTimePickerDialog(hour: Int, minute: Int, is24HourView: Boolean, incrementSize: Int) {
        IntervalTimePickerDialog(
            requireContext(),
            { _, selectedHour: Int, selectedMinute: Int ->
                presenter.onTimeSelected(selectedHour, selectedMinute)
            },
            hour,
            minute,
            is24HourView,
            incrementSize
        ).show()
    }

    /**
     * Uses the activity's fragment manager; the !! throws if the fragment is no longer attached to
     * an activity.
     */
    fun showNoInternetConnectionDialog() {
        NoInternetDialog().show(activity?.supportFragmentManager!!, "no_internet_dialog")
    }

    /**
     * Binds each item's text into the view with id text inside the given row resource. The custom
     * filter never changes the items, so the drop-down shows exactly what the presenter put into
     * the adapter.
     */
    inner class RecipientAdapter(
        context: Context,
        resource: Int
    ) : ArrayAdapter<RecipientItem>(context, resource, R.id.text) {

        private val recipientFilter = RecipientFilter()

        override fun getFilter(): Filter = recipientFilter

        // Leaves the adapter's items as they are and only refreshes the list
        inner class RecipientFilter : Filter() {
            /**
             * An empty result keeps filtering from replacing or narrowing the adapter's contents.
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults = FilterResults()

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Shows the suggestions panel in its loading state. The custom-location input and its label
     * appear only when custom locations are enabled. The timeslot label and the no-locations error
     * are hidden until results arrive.
     */
    fun showLocationSuggestionsLoading(customLocationsEnabled: Boolean) {
        locationsProgressBar.visibility = View.VISIBLE
        locationsHeaderTv.visibility = View.VISIBLE
        locationTextInput.visibility = if (customLocationsEnabled) View.VISIBLE else View.GONE
        customLocationLabelTv.visibility = if (customLocationsEnabled) View.VISIBLE else View.GONE
        locationsContainerList.visibility = View.VISIBLE
        locationsBg.visibility = View.VISIBLE

        alternativeTimeslotsLabelTv.visibility = View.GONE
        noLocationsErrorTv.visibility = View.GONE
    }

    /**
     * Rebuilds the list from scratch on each call. The chevron sits at 0 degrees when everything
     * is shown and at 180 otherwise, and both the text and the chevron toggle through the
     * presenter. When any location is selected, the custom location text is cleared. While
     * watchers are attached, that clearing reaches onLocationChanged as an empty string.
     */
    fun showLocationSuggestions(
        locations: List<LocationItem>,
        hasShowMore: Boolean,
        allElementsShown: Boolean
    ) {
        locationsContainerList.removeAllViews()
        noLocationsErrorTv.visibility = View.GONE
        locationsProgressBar.visibility = View.GONE

        showMoreLocationsTv.visibility = if (hasShowMore) View.VISIBLE else View.GONE
        showMoreChevron.visibility = if (hasShowMore) View.VISIBLE else View.GONE
        showMoreLocationsTv.text = trHelper.translate(
            if (allElementsShown) {
                "newmeeting_nav.show_less"
            } else {
                "newmeeting_nav.show_more"
            }
        )
        showMoreChevron.rotation = if (allElementsShown) 0F else 180F

        showMoreLocationsTv.setOnClickListener {
            presenter.toggleShowAllLocations()
        }

        showMoreChevron.setOnClickListener {
            presenter.toggleShowAllLocations()
        }

        val views =
            locations.map {
                createLocationRowView(it)
            }

        for (view in views) {
            locationsContainerList.addView(view)
        }

        if (locations.any { it.selected }) {
            locationTextInput.editText?.text?.clear()
        }
    }

    /**
     * Reuses the locations container and show-more row for alternative timeslots. Here only the
     * show-more text gets a click listener, and it toggles timeslots rather than locations.
     */
    fun showDifferentTimeSlotsSuggestions(
        timeslots: List<String>,
        hasShowMore: Boolean,
        allElementsShown: Boolean
    ) {
        locationsContainerList.removeAllViews()
        alternativeTimeslotsLabelTv.visibility = View.VISIBLE
        noLocationsErrorTv.visibility = View.GONE
        locationsProgressBar.visibility = View.GONE
        showMoreLocationsTv.visibility = if (hasShowMore) View.VISIBLE else View.GONE
        showMoreChevron.visibility = if (hasShowMore) View.VISIBLE else View.GONE
        showMoreLocationsTv.text = trHelper.translate(
            if (allElementsShown) {
                "newmeeting_nav.show_less"
            } else {
                "newmeeting_nav.show_more"
            }
        )
        showMoreChevron.rotation = if (allElementsShown) 0F else 180F

        showMoreLocationsTv.setOnClickListener {
            presenter.toggleShowAllTimeSlots()
        }

        val views =
            timeslots.map {
                createTimeslotRowView(it)
            }

        for (view in views) {
            locationsContainerList.addView(view)
        }
    }

    /**
     * Padding converts 8 dp to pixels with the system display density. For example, a density of
     * 2.0 gives 16 px above and below. Text size is fixed at 14 sp. The contrast-mode colour
     * applies only outside the Default appearance.
     */
    private fun createTimeslotRowView(timeslot: String): TextView {
        val textView = TextView(context)

        textView.setPadding(
            0,
            (8 * Resources.getSystem().displayMetrics.density).toInt(),
            0,
            (8 * Resources.getSystem().displayMetrics.density).toInt()
        )

        textView.setTextColor(
            if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
                contrastModeHelper.colorFor(ContrastModeColor.Foreground1)
            } else {
                Color.parseColor("")
            }
        )

        textView.text = timeslot
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)

        return textView
    }

    /**
     * Inflates against the container only for layout parameters; the caller adds the row. Tapping
     * anywhere on the row picks the location. A selected card gets the navigation bar background
     * colour as its stroke. Contrast mode recolours the card and all three texts.
     */
    private fun createLocationRowView(location: LocationItem): ViewGroup {
        val inflater = LayoutInflater.from(context)
        val locationRowView = inflater.inflate(
            R.layout.row_location_card_view,
            locationsContainerList,
            false
        ) as ViewGroup

        locationRowView.setOnClickListener {
            presenter.onLocationPicked(location)
        }

        val locationCardView = locationRowView.findViewById<OutlinedCardView>(R.id.locationCardView)!!
        val locationNameTv = locationRowView.findViewById<TextView>(R.id.locationNameTv)!!
        val locationCapacityTv = locationRowView.findViewById<TextView>(R.id.locationCapacityTv)!!
        val locationDetailsTv = locationRowView.findViewById<TextView>(R.id.locationDetailsTv)!!

        locationCardView.setStrokeColor(
            if (location.selected) {
                ThemeHelper.getOrCreate().let {
                    it.parseColor(
                        it.currentTheme.default
                            .path("navigation_bar").path("background_color").asText(),
                        -1
                    )
                }
            } else {
                Color.parseColor("")
            }
        )

        locationNameTv.text = location.title
        locationCapacityTv.text = String.format(
            "",
            location.capacity,
            trHelper.translate("newmeeting_nav.capacity")
        )
        locationDetailsTv.text = location.description

        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            locationCardView.setCardBackgroundColor(contrastModeHelper.colorFor(ContrastModeColor.Background3))
            locationNameTv.setTextColor(contrastModeHelper.colorFor(ContrastModeColor.Foreground1))
            locationCapacityTv.setTextColor(contrastModeHelper.colorFor(ContrastModeColor.Foreground2))
            locationDetailsTv.setTextColor(contrastModeHelper.colorFor(ContrastModeColor.Foreground2))
        }

        return locationRowView
    }

    /**
     * When locations are set up but none fit, the error text is shown. When none are set up at
     * all, the error stays hidden and the panel background, header and disclaimer go too. The
     * location field becomes transparent then, so only a plain custom location input remains.
     */
    fun showNoLocationsAvailable(hasNoLocationsSetUp: Boolean) {
        showMoreLocationsTv.visibility = View.GONE
        showMoreChevron.visibility = View.GONE
        locationsProgressBar.visibility = View.GONE
        locationsContainerList.removeAllViews()
        noLocationsErrorTv.visibility = if (hasNoLocationsSetUp) View.GONE else View.VISIBLE

        if (hasNoLocationsSetUp) {
            for (view in listOf(locationsBg, locationsHeaderTv, customLocationLabelTv)) {
                view.visibility = View.GONE
            }
            locationTextInput.setBoxBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * Uses AppContextHolder's context rather than the fragment's, with a short duration.
     */
    fun showToastMessage(message: String) {
        Toast.makeText(AppContextHolder.context(), message, Toast.LENGTH_SHORT).show()
    }

    /**
     * The faded disabled look comes from the state list set on this button in onViewCreated.
     */
    fun enableCreateMeetingButton(buttonBackgroundColor: Int) {
        createButton.isEnabled = true
    }

    fun disableCreateMeetingButton() {
        createButton.isEnabled = false
    }

    /**
     * The show and hide pairs below only switch visibility; GONE means the hidden view takes no
     * layout space.
     */
    fun showCreateButton() {
        createButton.visibility = View.VISIBLE
    }

    fun hideCreateButton() {
        createButton.visibility = View.GONE
    }

    fun showCreateProgressBar() {
        createProgressBar.visibility = View.VISIBLE
    }

    fun hideCreateProgressBar() {
        createProgressBar.visibility = View.GONE
    }

    fun showDeleteButton() {
        deleteMeeting.visibility = View.VISIBLE
    }

    fun hideDeleteButton() {
        deleteMeeting.visibility = View.GONE
    }

    /**
     * Opens the suggestion list directly, whatever has been typed against the threshold.
     */
    fun showDropDown() {
        participantsAutoComplete.showDropDown()
    }

    /**
     * While watchers are attached, setting text here also reaches the title watcher, so the
     * presenter gets onTitleChanged with the same value. Showing location text triggers
     * onLocationChanged the same way, and showing notes text sets presenter.notes.
     */
    fun showTitleText(titleText: String?) {
        titleTextInput.editText?.setText(titleText)
    }

    fun showLocationText(locationText: String?) {
        locationTextInput.editText?.setText(locationText)
    }

    fun showNotesText(notesText: String?) {
        notesTextInput.editText?.setText(notesText)
    }

    /**
     * Shown while the presenter searches for participants and hidden again when it finishes.
     */
    fun showLoadingParticipantsProgressBar() {
        participantsSearchProgress.visibility = View.VISIBLE
    }

    fun hideLoadingParticipantsProgressBar() {
        participantsSearchProgress.visibility = View.GONE
    }

    /**
     * SEARCH_DELAY_MILLIS works out to TimeUnit.SECONDS.toMillis(1), which is 1000 milliseconds.
     * The pattern constant is the one showDateAndTime formats with.
     */
    companion object {
        const val DAYINWEEK_DAYINMONTH_MONTH_HOUR_MINUTE = ""
        val SEARCH_DELAY_MILLIS: Long = TimeUnit.SECONDS.toMillis(1L)
    }
}
