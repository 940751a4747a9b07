/*
 * A single-line or multi-line text input block that turns typed or pasted "#word" runs into styled
 * LinkedText spans and offers autocomplete suggestions after '@' or '#'. A TextWatcher is the hub:
 * it classifies each edit as a one-character insertion, a one-character deletion or a larger
 * paste, then either re-spans hashtags through applySpan or starts a fetch with the query text and
 * its range. Suggestions are saved in SuggestionProvider under the block id, so a block that is
 * set up again can reopen them through showOldSuggestions. Every programmatic edit clears
 * trackTextChanges first, so the watcher does not react to the block's own edits. themeBlockView
 * maps block directives onto input type, colours, line and character limits and text size.
 */
package com.prirero.android.models.block.common

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListPopupWindow
import android.widget.TextView
import android.widget.Toast
import com.google.android.material.textfield.TextInputLayout
import com.infiniti.meetings.R
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.LinkedText
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.NewBlockCreator
import kotlinx.coroutines.launch
import o.ClassResolver
import o.PhotoImageView
import o.SuggestionProvider
import app.ImageLoader
import common.KeyboardUtils
import internal.IntegrityFlags
import internal.IntegrityViolation
import o.AppComponents
import o.ContrastModeProvider
import o.MustacheHelper
import ui.HintEditText
import kotlin.math.abs

class HintEditTextBlockCreator(
    private val contrastModeHelper: ContrastModeHelper = ContrastModeProvider.getContrastModeHelper()
) : NewBlockCreator<HintEditTextContent, HintEditTextBlockCreator.HintEditTextViewHolder>() {

    /**
     * Prefills the field from the rendered block text only when the field is empty, so text the
     * user already typed survives a later setup call.
     */
    override fun setupBlockView(): HintEditTextBlockCreator {
        super.setupBlockView()

        if (TextUtils.isEmpty(viewHolder.editText.text.toString())) {
            // Turned off so the watcher does not treat the prefill as a paste and scan it for
            // hashtags.
            trackTextChanges = false
            viewHolder.editText.setText(optionalRender(getBlockContent().text))
            trackTextChanges = true
        }

        viewHolder.editTextInput.hint = optionalRender(getBlockContent().hint)
        // Suggestions are turned off, so the keyboard's own suggestions do not interfere with the
        // '@' and '#' autocomplete handled here.
        viewHolder.editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS

        getActions()?.autocomplete?.let { autocomplete ->
            viewHolder.editText.addOnAttachStateChangeListener(object :
                View.OnAttachStateChangeListener {
                // Passes false so the saved suggestions are kept and showOldSuggestions can bring
                // them back when the block is set up again.
                override fun onViewDetachedFromWindow(v: View) {
                    hideAutocompletePopup(false)
                }

                override fun onViewAttachedToWindow(v: View) {}
            })
            autocompleteAction = autocomplete
            // Removing before adding keeps a single watcher attached when setupBlockView runs more
            // than once on the same view holder.
            viewHolder.editText.removeTextChangedListener(textWatcher)
            viewHolder.editText.addTextChangedListener(textWatcher)
            showOldSuggestions()
        }

        return this
    }

    /**
     * Saves only the current text, under AUTOCOMPLETE_PARAM_TEXT; spans are not stored.
     */
    override fun getBundleToRestore(): Bundle {
        return Bundle().apply { putString(AUTOCOMPLETE_PARAM_TEXT, viewHolder.editText.text.toString()) }
    }

    /**
     * Reads the nested bundle stored under "blocks_nav_" plus the block input key; with no such
     * bundle the field is left as it is. tracking is still on, so the restored text goes through
     * the watcher like any other edit.
     */
    override fun restoreFromBundle(bundle: Bundle) {
        bundle.getBundle("blocks_nav_" + blockInputKey)?.let { blockBundle ->
            val text = blockBundle.getString(AUTOCOMPLETE_PARAM_TEXT, "")
            viewHolder.editText.setText(text)
        }
    }

    /**
     * Walks back from caretIndex and returns the index of the nearest '#' when at least one
     * character lies between it and caretIndex, with no space in between; otherwise returns -1.
     * Example: in "a #tag" with caretIndex 5 the walk passes g, a, t and stops at '#', returning
     * 2; with caretIndex 2 the '#' is the first character seen, so it returns -1. A caretIndex of
     * -1 returns -1 at once.
     */
    private fun isHashtag(caretIndex: Int): Int {
        var i = 0
        val charSequence = viewHolder.editText.text!!
        var j = caretIndex
        while (j > -1) {
            i += 1
            if (charSequence[j] == ' ') {
                return -1
            } else if (charSequence[j] == '#') {
                return if (i > 1) j else -1
            }
            j -= 1
        }
        return -1
    }

    /**
     * Handles a multi-character insertion of `length` characters at startIndex. It strips styling
     * from that range, then turns each "#word" inside it into a link span.
     */
    private fun handlePastedText(startIndex: Int, length: Int) {
        val charSequence = viewHolder.editText.text!!
        var endIndex = startIndex + length

        viewHolder.editText.text!!.getSpans(startIndex, endIndex, StyleSpan::class.java).forEach {span ->
            viewHolder.editText.text!!.removeSpan(span)
        }
        viewHolder.editText.text!!.getSpans(startIndex, endIndex, LinkedText.LinkedTextSpan::class.java)
            .forEach {linkedTextSpan ->
                viewHolder.editText.text!!.removeSpan(linkedTextSpan)
            }

        // Only a negative length reaches this return.
        if (startIndex > endIndex) {
            return
        }

        // Scans backwards; each hashtag or space found ends the next word to check
        for (i in endIndex downTo startIndex) {
            // Index endIndex is skipped because it can equal the text length and it marks the end
            // of the current word, not a character of it. Example: for pasted "#a b #cd" the scan
            // starts at endIndex 8, spans "cd" at 5..8, moves endIndex to 5, then 4 and 2 at the
            // spaces, and spans "a" at 0..2. Going backwards means each applySpan replacement
            // cannot shift the indexes still to be scanned.
            if (i < endIndex) {
                if (charSequence[i] == '#') {
                    var text = charSequence.subSequence(i + 1, endIndex).toString()
                    applySpan(LinkedText(text, null, i), i, endIndex, false)
                    endIndex = i
                } else if (charSequence[i] == ' ') {
                    endIndex = i
                }
            }
        }
    }

    /**
     * True only when a link span covers position without ending exactly there. Typing or deleting
     * right after a link leaves it intact, while an edit inside it or at its start breaks it.
     */
    private fun isLinkedText(position: Int): Boolean {
        viewHolder.editText.text!!.getSpans(position, position, LinkedText.LinkedTextSpan::class.java).forEach { linkedTextSpan ->
            if (viewHolder.editText.text!!.getSpanEnd(linkedTextSpan) != position) {
                return true
            }
        }
        return false
    }

    /**
     * Removes every style and link span that touches position. A link edited in the middle becomes
     * plain text as a whole rather than being trimmed.
     */
    private fun removeCustomSpans(position: Int) {
        viewHolder.editText.text!!.getSpans(position, position, StyleSpan::class.java).forEach {
            viewHolder.editText.text!!.removeSpan(it)
        }
        viewHolder.editText.text!!.getSpans(position, position, LinkedText.LinkedTextSpan::class.java).forEach {
            viewHolder.editText.text!!.removeSpan(it)
        }
    }

    /**
     * Cleared by setupBlockView and applySpan around their own edits. Both watcher callbacks
     * return at once while it is false.
     */
    private var trackTextChanges = true

    private val textWatcher = object : TextWatcher {

        // Parameters follow TextWatcher: count characters at start are about to be replaced by
        // after new ones. Only a deletion of exactly one character gets past the guard, and then
        // position is the index of the character being deleted.
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            if (!trackTextChanges) return

            val position = if (count > after) start else (start + after) - 1

            if (count == after || abs(count - after) != 1 || count < after || position < 0 || position > s.length) {
                return
            }

            hideAutocompletePopup(true)

            // Deleting a character inside a link removes the whole link's spans before the text
            // changes.
            if (isLinkedText(position)) {
                removeCustomSpans(position)
            }

            // Scans back from the deleted character. A second space ends the search, which allows
            // a two-word query such as a first and last name. Example: deleting the last 'b' of
            // "hi @bob" (start 6, count 1, after 0) finds '@' at 3 and fetches "@bo" for range
            // 3..6.
            var spaces = 0
            for (i in start - 1 downTo 0) {
                if (s[i] == ' ') {
                    spaces++
                    if (spaces > 1) {
                        suggestionType = null
                        hideAutocompletePopup(true)
                        return
                    }
                }
                if (s[i] == '@' || s[i] == '#') {
                    val query = s.subSequence(i, start + after)
                    if (query.isNotEmpty()) {
                        fetchAutocomplete(autocompleteAction, query, i, start + after)
                    }
                    return
                }
            }
        }

        // Here count is the number of characters replaced and after the number inserted, in
        // TextWatcher's before/count order. For insertions, position is the last inserted
        // character. An edit that grows the text by exactly one character is treated as typing
        // that character; single-character deletions were already handled in beforeTextChanged.
        override fun onTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            if (!trackTextChanges) return

            val position = if (count > after) start else (start + after) - 1

            if (count == after) return

            if (abs(count - after) == 1) {
                if (count < after) {
                    if (isLinkedText(position)) {
                        removeCustomSpans(position)
                    }
                    // The typed character decides the mode. '@' or '#' starts a suggestion mode
                    // and closes any open popup, a space can complete a hashtag or continue a
                    // mention query, and any other character extends the current hashtag and
                    // query.
                    when (s[position]) {
                        '@' -> {
                            suggestionType = SuggestionType.MENTION
                            hideAutocompletePopup(true)
                        }
                        '#' -> {
                            suggestionType = SuggestionType.HASHTAG
                            hideAutocompletePopup(true)
                        }
                        ' ' -> {
                            // Completes a hashtag if hashtag mode is on or the word before the
                            // space starts with '#'. The space is included in the caret move that
                            // applySpan makes.
                            if (suggestionType == SuggestionType.HASHTAG || isHashtag(position - 1) != -1) {
                                applyHashtag(position)
                                suggestionType = null
                            } else if (suggestionType == SuggestionType.MENTION) {
                                // Mention queries may contain one space, so a space re-queries
                                // with text from '@' up to and including the space, unless it is
                                // the second space.
                                var spaces = 0
                                for (i in start - 1 downTo 0) {
                                    if (s[i] == ' ') {
                                        spaces++
                                        if (spaces > 1) {
                                            suggestionType = null
                                            hideAutocompletePopup(true)
                                            return
                                        }
                                    }
                                    if (s[i] == '@') {
                                        val query = s.subSequence(i, start + after)
                                        if (query.isNotEmpty()) {
                                            fetchAutocomplete(autocompleteAction, query, i, start + after)
                                        }
                                        return
                                    }
                                }
                            }
                        }
                        else -> {
                            // If the caret sits in a "#word", the span is rebuilt so it covers the
                            // new character too.
                            if (isHashtag(position - 1) != -1) {
                                trailingHashtag(position + 1)
                            }
                            // Only while a suggestion mode is active, the query is re-sent from
                            // the nearest '@' or '#'. The popup closes when neither is found
                            // before the caret.
                            if (suggestionType != null) {
                                for (i in start - 1 downTo 0) {
                                    if (s[i] == '@' || s[i] == '#') {
                                        val query = s.subSequence(i, start + after)
                                        if (query.isNotEmpty()) {
                                            fetchAutocomplete(autocompleteAction, query, i, start + after)
                                        }
                                        return
                                    }
                                }
                                hideAutocompletePopup(true)
                            }
                        }
                    }
                }
            } else {
                // Any insertion longer than one character, such as a paste or a restored text, is
                // scanned for hashtags. Multi-character deletions are ignored.
                if (after > 1)
                    handlePastedText(start, after)
            }
        }

        override fun afterTextChanged(s: Editable) {}
    }

    /**
     * Set when '@' or '#' is typed and cleared when a hashtag is completed or a query passes two
     * spaces. A popup keeps the type it was created with.
     */
    private var suggestionType: SuggestionType? = null

    private enum class SuggestionType {
        MENTION,
        HASHTAG
    }

    private var autocompletePopupWindow: SuggestionsPopup? = null

    /**
     * Popup anchored under the edit text. INPUT_METHOD_NEEDED keeps the soft keyboard up while it
     * shows.
     */
    private inner class SuggestionsPopup(val context: Context, val suggestionType: SuggestionType?, linkedTexts:  List<LinkedText>): ListPopupWindow(context) {

        private val suggestionsList = arrayListOf<LinkedText>()

        private var adapter: ArrayAdapter<LinkedText>? = null

        init {
            inputMethodMode = ListPopupWindow.INPUT_METHOD_NEEDED
            updateSuggestions(linkedTexts)
        }

        /**
         * The adapter is bound to suggestionsList itself, so refilling that list and calling
         * notifyDataSetChanged is enough to refresh an existing popup.
         */
        fun updateSuggestions(linkedTexts: List<LinkedText>) {
            suggestionsList.clear()
            suggestionsList.addAll(linkedTexts)
            if (adapter == null) {
                adapter = MentionsAdapter(context, R.layout.block_mention_dropdown_item, suggestionsList).also { newAdapter ->
                    setAdapter(newAdapter)
                }
            } else {
                adapter!!.notifyDataSetChanged()
            }
        }

        inner class MentionsAdapter(context: Context, resource: Int, items: List<LinkedText>) :
            ArrayAdapter<LinkedText>(context, resource, items) {

            /**
             * Reuses rows through the tag-held holder. The avatar is cleared when there is no icon
             * URL, otherwise a recycled row would keep the previous entry's picture.
             */
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val viewHolderMentions: ViewHolderMentions
                val view = if (convertView == null) {
                    val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val itemView = inflater.inflate(R.layout.block_mention_dropdown_item, null)

                    viewHolderMentions = ViewHolderMentions(
                        avatar = itemView.findViewById(R.id.ivAvatar),
                        label = itemView.findViewById(R.id.tvName)
                    )
                    itemView.tag = viewHolderMentions
                    itemView
                } else {
                    viewHolderMentions = convertView.tag as ViewHolderMentions
                    convertView
                }

                val item = getItem(position) as LinkedText

                if (!TextUtils.isEmpty(item.iconUrl)) {
                    ImageLoader.load(item.iconUrl, viewHolderMentions.avatar)
                } else {
                    viewHolderMentions.avatar!!.setImageDrawable(null)
                }

                viewHolderMentions.label!!.text = item.label
                viewHolderMentions.label.contentDescription = item.label

                return view!!
            }

            inner class ViewHolderMentions(
                val avatar: PhotoImageView? = null,
                val label: TextView? = null
            )
        }
    }

    /**
     * The last suggestion set shown, with the start and end of the text range a chosen entry will
     * replace.
     */
    private var suggestionData: SuggestionData? = null

    inner class SuggestionData(
        val startIndex: Int,
        val endIndex: Int,
        val linkedTexts: List<LinkedText>
    )

    private var autocompleteAction: AppScriptInfo? = null

    /**
     * Does nothing when no autocomplete action is configured. The fetch runs in the
     * application-wide scope, so it is not cancelled with this view, and it is given this creator
     * together with the query range.
     */
    private fun fetchAutocomplete(
        autocompleteAction: AppScriptInfo?,
        query: CharSequence,
        startIndex: Int,
        endIndex: Int
    ) {
        autocompleteAction ?: return

        AppComponents.applicationScope.launch {
            FetchAutocompleteCoroutine(autocompleteAction, query, this@HintEditTextBlockCreator, startIndex, endIndex)()
        }
    }

    /**
     * Restores the suggestions saved for this block id. With none saved the method returns before
     * assigning, so suggestionData keeps its previous value.
     */
    private fun showOldSuggestions() {
        suggestionData = SuggestionProvider.getInstance().suggestions[getId()] ?: return

        // Shown after a 500 ms delay on the main thread. The lambda reads the suggestionData field
        // when it runs, not the value at posting time.
        Handler(Looper.getMainLooper()).postDelayed({
            showSuggestions(suggestionData!!)
        }, 500)
    }

    private fun showSuggestions(suggestionData: SuggestionData) {
        showSuggestions(suggestionData.linkedTexts, suggestionData.startIndex, suggestionData.endIndex)
    }

    /**
     * Saves the results and their range under this block id, then opens a popup or refills the
     * open one. A null list changes nothing. The list of an open popup is refilled only when its
     * type still matches the current mode.
     */
    internal fun showSuggestions(linkedTexts: List<LinkedText>?, startIndex: Int, endIndex: Int) {

        val context = viewHolder.blockView.context

        linkedTexts ?: return

        suggestionData = SuggestionData(startIndex, endIndex, linkedTexts)
        SuggestionProvider.getInstance().suggestions[getId()] = suggestionData!!

        if (autocompletePopupWindow == null) {
            autocompletePopupWindow = SuggestionsPopup(context, suggestionType, linkedTexts).apply {
                setAnchorView(viewHolder.editText)
                // Clearing the field on dismiss makes the next call build a new popup instead of
                // reusing a dismissed one.
                setOnDismissListener {
                    autocompletePopupWindow = null
                }
                show()
            }
        } else {
            if (autocompletePopupWindow?.suggestionType == suggestionType) {
                autocompletePopupWindow?.updateSuggestions(linkedTexts)
            }
        }

        // Reassigned on every call, so a click always replaces the range from the latest query.
        // The selected entry's text replaces startIndex..endIndex through applySpan, and the saved
        // suggestions are then dropped.
        autocompletePopupWindow!!.listView!!.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                val selectedLinkedText = parent.getItemAtPosition(position) as LinkedText
                selectedLinkedText.startIndex = startIndex
                applySpan(selectedLinkedText, startIndex, endIndex, false)
                hideAutocompletePopup(true)
            }
    }

    /**
     * Dismissing also nulls autocompletePopupWindow through its dismiss listener. The flag decides
     * whether the saved suggestions for this block are dropped too.
     */
    internal fun hideAutocompletePopup(clearSavedSuggestions: Boolean) {
        autocompletePopupWindow?.let {
            if (it.isShowing) it.dismiss()
        }

        if (clearSavedSuggestions)
            SuggestionProvider.getInstance().suggestions.remove(getId())
    }

    /**
     * Re-spans the hashtag ending just before indexAfterCaret from the nearest '#' back. Example:
     * typing 'g' after "#ta" gives position 3, so the span 0..4 gets label "tag", which applySpan
     * turns into "#tag". The caret is not moved past a space here.
     */
    private fun trailingHashtag(indexAfterCaret: Int) {

        val charSequence = viewHolder.editText.text!!

        for (i in indexAfterCaret - 1 downTo 0) {
            if (charSequence[i] == '#') {
                var text = charSequence.subSequence(i + 1, indexAfterCaret).toString()
                val newSpannable = LinkedText(text, null, i)

                if (!TextUtils.isEmpty(newSpannable.label)) {
                    applySpan(newSpannable, i, indexAfterCaret, false)
                }
                return
            }
        }
    }

    /**
     * Turns the "#word" ending at the just-typed space at indexBeforeCaret into a link. The scan
     * starts on the space, so the label is the text between '#' and the space. Example: "#tag "
     * with the space at 4 spans 0..4 and puts the caret at 5, after the space.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private fun applyHashtag(indexBeforeCaret: Int) {

        // Runtime state check; the cached result is recomputed when older than 1976 ms
        run stateCheck@{
            val refreshNeeded = try {
                val lastCheckTime = (ClassResolver.resolve(
                    (55315 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)).toChar(),
                    11 - (ViewConfiguration.getWindowTouchSlop() shr 8),
                    -16777115 - Color.rgb(0, 0, 0)
                ) as Class<*>).getField("RemoteActionCompatParcelizer").getLong(null)
                lastCheckTime == -1L || lastCheckTime + 1976L < Class.forName("android.os.SystemClock")
                    .getDeclaredMethod("elapsedRealtime").invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }

            val probeState: Array<Any?>
            if (!refreshNeeded) {
                probeState = (ClassResolver.resolve(
                    ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 55315).toChar(),
                    11 - TextUtils.indexOf("", ""),
                    101 - TextUtils.indexOf("", "")
                ) as Class<*>).getField("AudioAttributesCompatParcelizer").get(null) as Array<Any?>
            } else {
                var context = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@stateCheck
                }
                probeState = try {
                    Class.forName("com.datadog.android.tracing.internal.utils.TracerExtensionsKt")
                        .getMethod("RemoteActionCompatParcelizer", Context::class.java, Int::class.java, Int::class.java)
                        .invoke(null, context, indexBeforeCaret, 4) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                (ClassResolver.resolve(
                    (55316 - currentThreadTimeMillis.compareTo(-1L)).toChar(),
                    11 - (ViewConfiguration.getTapTimeout() shr 16),
                    KeyEvent.getModifierMetaStateMask().toByte() + 102
                ) as Class<*>).getField("AudioAttributesCompatParcelizer").set(null, probeState)
                val checkTime = try {
                    Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime")
                        .invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                (ClassResolver.resolve(
                    (55316 - globalActionKeyTimeout.compareTo(0L)).toChar(),
                    View.MeasureSpec.getMode(0) + 11,
                    (ViewConfiguration.getTapTimeout() shr 16) + 101
                ) as Class<*>).getField("RemoteActionCompatParcelizer").set(null, checkTime)
            }

            val expected = (probeState[1] as IntArray)[0]
            val actual = (probeState[0] as IntArray)[0]
            if (actual != expected) {
                val details = ArrayList<Any?>()
                val first = try {
                    (ClassResolver.resolve(
                        TextUtils.getOffsetAfter("", 0).toChar(),
                        (ViewConfiguration.getScrollBarSize() shr 8) + 31,
                        (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 944
                    ) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, probeState)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                details.add(first)
                val second = try {
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    (ClassResolver.resolve(
                        ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) - 1).toChar(),
                        MotionEvent.axisFromString("") + 32,
                        TextUtils.indexOf("", "", 0) + 944
                    ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, probeState)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                details.add(second)
                IntegrityViolation(actual, expected, IntegrityFlags.DEFAULT, details)
                val markers = IntArray(actual)
                markers[actual - 1] = 1
                Toast.makeText(null, markers[actual * (actual - 1) % 2 - 1], 1).show()
            }
        }

        val charSequence = viewHolder.editText.text!!

        for (i in indexBeforeCaret downTo 0) {
            if (charSequence[i] == '#') {
                val text = charSequence.subSequence(i + 1, indexBeforeCaret).toString()
                val linkedText = LinkedText(text, null, i)
                // A lone '#' before the space has an empty label and is left as plain text.
                if (!TextUtils.isEmpty(linkedText.label)) {
                    applySpan(linkedText, i, indexBeforeCaret, true)
                }
                return
            }
        }
    }

    /**
     * Replaces start..end with the label, prefixed by the character currently at start ('#' or
     * '@'), and styles it as a link. The label is changed in place, so passing the same LinkedText
     * again would prefix the character a second time.
     */
    private fun applySpan(linkedText: LinkedText, start: Int, end: Int, adjustCaret: Boolean) {
        // Turned off so the replace and setText below do not re-enter the watcher and start a new
        // round of span and query handling.
        trackTextChanges = false

        val editText = viewHolder.editText as EditText

        val textToInsert = editText.text

        linkedText.label = textToInsert[start] + linkedText.label

        // The replacement can change the text length, as when a suggestion is longer than the
        // typed query, so the caret is set from the label length and not from end.
        textToInsert.replace(start, end, linkedText.label)

        linkedText.applyStyle(textToInsert, start, null)

        editText.setText(textToInsert)

        // The extra 1 moves the caret past the space that completed a hashtag in applyHashtag.
        val adjustment = if (adjustCaret) 1 else 0

        editText.setSelection(start + linkedText.label.length + adjustment)

        trackTextChanges = true
    }

    /**
     * Applies directives in a fixed order. The text colour is set before the focus colour because
     * the focus list reuses the current text colour as its default.
     */
    override fun themeBlockView(): HintEditTextBlockCreator {
        val directives = getBlockDirectives()

        // In contrast mode, the field background comes from the contrast palette, not from a
        // directive.
        if (contrastModeHelper.hasAppearance) {
            viewHolder.editText.setBackgroundColor(contrastModeHelper.colorFor(ContrastModeColor.Background3))
        }

        if (directives.has(THEME_MODE)) {
            // Replaces the input type set in setupBlockView, so the no-suggestions flag is dropped
            // whenever a mode directive is present. An unknown mode gives plain text.
            when (directives.path(THEME_MODE).asText()) {
                THEME_MODE_NUMBER -> viewHolder.editText.inputType = InputType.TYPE_CLASS_NUMBER
                THEME_MODE_PASSWORD -> viewHolder.editText.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                THEME_MODE_TEXT -> viewHolder.editText.inputType = InputType.TYPE_CLASS_TEXT
                else -> viewHolder.editText.inputType = InputType.TYPE_CLASS_TEXT
            }
        }

        val themeHelper = ThemeHelper.getOrCreate()

        // The hint colour is applied to the hint, the box outline and the helper text together. A
        // null colour from getContrastOrRegularThemingColor leaves all three at their defaults.
        getContrastOrRegularThemingColor(
            ContrastModeColor.Foreground2,
            MustacheHelper.render(
                directives.path(THEME_HINT_COLOR).asText(),
                renderValues!!
            )
        )?.let { color ->
            viewHolder.editTextInput.setHintTextColor(ColorStateList.valueOf(color))
            viewHolder.editTextInput.setBoxStrokeColor(color)
            viewHolder.editTextInput.setHelperTextColor(ColorStateList.valueOf(color))
        }

        getContrastOrRegularThemingColor(
            ContrastModeColor.Foreground2,
            MustacheHelper.render(
                directives.path(THEME_TEXT_COLOR).asText(),
                renderValues!!
            )
        )?.let { color ->
            viewHolder.editText.setTextColor(color)
        }

        // Read after the text colour directive above, so it is the colour that directive just set.
        val textColor = viewHolder.editText.currentTextColor
        getContrastOrRegularThemingColor(
            ContrastModeColor.Primary,
            MustacheHelper.render(
                directives.path(THEME_FOCUS_COLOR).asText(),
                renderValues!!
            )
        )?.let { color ->
            ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_focused, android.R.attr.state_pressed),
                    intArrayOf()
                ),
                intArrayOf(
                    color,
                    textColor
                )
            ).let { colorStateList ->
                viewHolder.editText.setTextColor(colorStateList)
            }
        }

        // Unlike the other colours, the error colour is taken from the directive even in contrast
        // mode.
        if (directives.has(THEME_ERROR_COLOR)) {
            val errorColor = themeHelper
                .parseColor(MustacheHelper.render(directives.path(THEME_ERROR_COLOR).asText(), renderValues!!))
            errorColor?.let { viewHolder.editTextInput.setErrorTextColor(ColorStateList.valueOf(it)) }
        }

        if (directives.has(THEME_MAX_LINES)) {
            val maxLines = directives.path(THEME_MAX_LINES).asInt()
            // A max_lines of 1 or less, or no directive at all, gives a single line with START
            // ellipsizing, which keeps the end of long text visible.
            if (maxLines > 1) {
                viewHolder.editText.setSingleLine(false)
                viewHolder.editText.maxLines = maxLines
            } else {
                viewHolder.editText.setSingleLine(true)
                viewHolder.editText.ellipsize = TextUtils.TruncateAt.START
            }
        } else {
            viewHolder.editText.setSingleLine(true)
            viewHolder.editText.ellipsize = TextUtils.TruncateAt.START
        }

        // Turns on the layout's character counter with max_chars as its maximum.
        if (directives.has(THEME_MAX_CHARS)) {
            viewHolder.editTextInput.isCounterEnabled = true
            viewHolder.editTextInput.counterMaxLength = directives.path(THEME_MAX_CHARS).asInt()
        }

        if (directives.has(THEME_MIN_CHARS)) {
            viewHolder.editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                // Shows the error on each change while the text is shorter than min_chars. The
                // threshold is read from the directives again on every change.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (s!!.count() < directives.path(THEME_MIN_CHARS).asInt()) {
                        viewHolder.editText.error =
                            viewHolder.blockView.context.getString(R.string.block_hint_edit_text_too_few_characters)
                    }
                }
            })
        }

        if (directives.has(THEME_TEXT_SIZE)) {
            // The value is applied in scaled pixels, the unit TextView uses for a plain float
            // size.
            viewHolder.editText.textSize = directives.path(THEME_TEXT_SIZE).asInt().toFloat()
        }

        return this
    }

    fun focusEditTextAndShowSoftKeyboard() {
        // Focus is requested first so the keyboard is shown for this field.
        viewHolder.editText.requestFocus()

        // Bring up the soft keyboard on focus
        KeyboardUtils.showKeyboard(viewHolder.blockView.context, viewHolder.editText)
    }

    /**
     * In contrast mode the fixed palette colour wins and the directive string is ignored.
     * Otherwise the rendered directive is parsed, and a null result means the caller keeps its
     * default.
     */
    private fun getContrastOrRegularThemingColor(contrastModeColor: ContrastModeColor, themingColor: String): Int? {
        return if (contrastModeHelper.hasAppearance) {
            contrastModeHelper.colorFor(contrastModeColor)
        } else {
            themeHelper.parseColor(themingColor)
        }
    }

    class HintEditTextViewHolder(blockView: ViewGroup) : BlockCreator.BlockViewHolder(blockView) {
        override fun getBlockTitleId() = 0

        /**
         * Both lookups use !!, so the block layout must contain these two ids or creating the
         * holder throws.
         */
        val editText: HintEditText =
            blockView.findViewById<HintEditText>(R.id.editText)!!
        val editTextInput: TextInputLayout = blockView.findViewById<TextInputLayout>(R.id.editTextInput)!!

        /**
         * Returns the bare text when the field holds no link spans. When it does, it returns a map
         * of the text and the LinkedText of every link span.
         */
        override fun getInputValue(): Any? {

            val links = mutableListOf<LinkedText>()

            editText.text!!.getSpans(0, editText.text!!.length, LinkedText.LinkedTextSpan::class.java).forEach { span ->
                links.add(span.linkedText)
            }

            return if (links.isEmpty()) {
                editText.text.toString()
            } else {
                hashMapOf(
                    "text" to editText.text.toString(),
                    "links" to links
                )
            }
        }
    }

    /**
     * Directive keys read by themeBlockView. AUTOCOMPLETE_PARAM_TEXT is the key for the saved text
     * in the restore bundle.
     */
    companion object {
        private const val THEME_HINT_COLOR = "color_hint"
        private const val THEME_TEXT_COLOR = "color_text"
        private const val THEME_FOCUS_COLOR = "color_focused"
        private const val THEME_ERROR_COLOR = "color_error"
        private const val THEME_MODE = "mode"
        private const val THEME_MODE_NUMBER = "number"
        private const val THEME_MODE_PASSWORD = "password"
        private const val THEME_MODE_TEXT = "text"
        private const val THEME_MAX_LINES = "max_lines"
        private const val THEME_MAX_CHARS = "max_chars"
        private const val THEME_MIN_CHARS = "min_chars"
        private const val THEME_TEXT_SIZE = "text_size"

        private const val AUTOCOMPLETE_PARAM_TEXT = "text"
    }
}
