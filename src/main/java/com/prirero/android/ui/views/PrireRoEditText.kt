/*
 * A compound input view: it inflates a layout with an autocomplete text field, an optional tinted
 * icon, a divider, a progress bar and a container, then styles them from XML attributes in the
 * constructor. Each setter stores the value in a field and applies it to the matching child view.
 * A text watcher compares the field's text with the last text given through XML or setText and
 * reports each change between the two text states to a single listener. The mode read from XML is
 * used only to decide whether the container starts visible.
 */
package com.prirero.android.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import com.infiniti.meetings.R

class PrireRoEditText : FrameLayout {

    /**
     * Each child lookup runs on first access, which comes after the layout is inflated in the
     * constructor; the !! throws if the layout lacks that id.
     */
    val editText: AutoCompleteTextView by lazy { findViewById<AutoCompleteTextView>(R.id.edit_text)!! }
    private val icon by lazy { findViewById<ImageView>(R.id.icon)!! }
    private val divider by lazy { findViewById<View>(R.id.divider)!! }
    private val progressBar by lazy { findViewById<ProgressBar>(R.id.progressBar)!! }
    val container by lazy { findViewById<LinearLayout>(R.id.container)!! }

    /**
     * This is the baseline the text watcher compares against; a null baseline counts as the empty
     * string.
     */
    private var text: String? = null
    private var hint: String? = null
    private var iconRes: Int = 0
    private var textColor: Int = 0xDE000000.toInt()
    private var hintColor: Int = 0xFF9B9B9B.toInt()
    private var iconColor: Int = 0xFF4A4A4A.toInt()
    private var dividerColor: Int = 0xFFE6E6E6.toInt()
    /**
     * No XML attribute is read for this color, so only setProgressBarColor changes it from the
     * default.
     */
    private var progressBarColor: Int = 0xFFFB4F15.toInt()
    private var maxLines: Int = 1
    private var focusableInTouchMode: Boolean = true
    private var imeOptions: Int = EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_ACTION_DONE
    private var inputType: Int = InputType.TYPE_CLASS_TEXT
    private var mode = Mode.EDIT_TEXT

    private var textState: TextState = TextState.UNCHANGED
    private var textStateListener: TextStateListener? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {

        // Inflation has to come before any lazy child property is read, or the lookups would find
        // nothing.
        View.inflate(context, R.layout.view_input, this)

        val a = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.PrireRoEditText,
                0, 0)

        try {
            text = a.getString(R.styleable.PrireRoEditText_edit_text_text)
            hint = a.getString(R.styleable.PrireRoEditText_edit_text_hint)
            iconRes = a.getResourceId(R.styleable.PrireRoEditText_edit_text_icon, 0)
            textColor = a.getColor(R.styleable.PrireRoEditText_edit_text_text_color, 0xDE000000.toInt())
            hintColor = a.getColor(R.styleable.PrireRoEditText_edit_text_hint_color, 0xFF9B9B9B.toInt())
            iconColor = a.getColor(R.styleable.PrireRoEditText_edit_text_icon_color, 0xFF4A4A4A.toInt())
            dividerColor = a.getColor(R.styleable.PrireRoEditText_edit_text_divider_color, 0xFFE6E6E6.toInt())
            maxLines = a.getInt(R.styleable.PrireRoEditText_edit_text_max_lines, 1)
            focusableInTouchMode = a.getBoolean(R.styleable.PrireRoEditText_focusable_in_touch_mode, true)
            imeOptions = a.getInt(R.styleable.PrireRoEditText_ime_options, EditorInfo.IME_FLAG_NO_EXTRACT_UI or EditorInfo.IME_ACTION_DONE)
            inputType = a.getInt(R.styleable.PrireRoEditText_input_type, InputType.TYPE_CLASS_TEXT)

            // With no mode attribute the default EDIT_TEXT stays; a value that matches no Mode,
            // such as 5, also leaves it unchanged.
            if (a.hasValue(R.styleable.PrireRoEditText_mode)) {
                val modeIndex = a.getInt(R.styleable.PrireRoEditText_mode, 0)
                Mode.values().forEach {
                    if (modeIndex == it.value) {
                        mode = it
                    }
                }
            }

        } finally {
            // Recycling in finally releases the typed array even if an attribute read throws.
            a.recycle()
        }

        // The initial text is set before the watcher is attached, so it never fires a state
        // change.
        editText.setText(text)
        editText.hint = hint
        editText.setTextColor(textColor)
        editText.setHintTextColor(hintColor)
        editText.maxLines = maxLines
        editText.isFocusableInTouchMode = focusableInTouchMode
        editText.imeOptions = imeOptions
        editText.inputType = inputType

        // A resource id of 0 means no icon, so the icon is hidden instead of loaded.
        if (iconRes != 0) {
            icon.visibility = View.VISIBLE
            icon.setImageResource(iconRes)
            icon.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP)
        } else {
            icon.visibility = View.GONE
        }

        divider.setBackgroundColor(dividerColor)

        editText.addTextChangedListener(object : TextWatcher {

            // Reports when the text moves away from, or back to, the last text that was set
            override fun afterTextChanged(s: Editable) {

                // Listeners are called only on transitions: with a baseline of "abc", typing
                // "abcd" calls onModified once, further typing calls nothing, and deleting back to
                // "abc" calls onUnchanged.
                when (textState) {
                    TextState.UNCHANGED -> {
                        if (s.toString() != (text ?: "")) {
                            textState = TextState.MODIFIED
                            textStateListener?.onModified()
                        }
                    }
                    TextState.MODIFIED -> {
                        if (s.toString() == (text ?: "")) {
                            textState = TextState.UNCHANGED
                            textStateListener?.onUnchanged()
                        }
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        progressBar.indeterminateTintList = ColorStateList.valueOf(progressBarColor)

        if (mode == Mode.PICKER) {
            container.visibility = View.VISIBLE
        }
    }

    /**
     * The baseline is stored before the field is updated, so the watcher compares the new text
     * with the new baseline. The state is then forced to UNCHANGED and onUnchanged is sent
     * whatever the watcher did.
     */
    fun setText(text: String?) {
        this.text = text
        editText.setText(text)
        textState = TextState.UNCHANGED
        textStateListener?.onUnchanged()
    }

    fun setHint(hint: String?) {
        this.hint = hint
        editText.hint = hint
    }

    fun setMaxLines(maxLines: Int) {
        this.maxLines = maxLines
        editText.maxLines = maxLines
    }

    /**
     * Unlike the constructor, this does not apply the icon color filter again.
     */
    fun setIconRes(iconRes: Int) {
        this.iconRes = iconRes
        if (iconRes != 0) {
            icon.visibility = View.VISIBLE
            icon.setImageResource(iconRes)
        } else {
            icon.visibility = View.GONE
        }
    }

    fun setTextColor(color: Int) {
        textColor = color
        editText.setTextColor(color)
    }

    fun setHintColor(color: Int) {
        hintColor = color
        editText.setHintTextColor(color)
    }

    fun setIconColor(color: Int) {
        iconColor = color
        icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }

    fun setDividerColor(color: Int) {
        dividerColor = color
        divider.setBackgroundColor(color)
    }

    fun setProgressBarColor(color: Int) {
        progressBarColor = color
        progressBar.indeterminateTintList = ColorStateList.valueOf(color)
    }

    /**
     * Only one listener is kept, and a new one replaces the old. It is not told the current state
     * when it is registered.
     */
    fun setTextStateListener(listener: TextStateListener) {
        textStateListener = listener
    }

    /**
     * The anchor is a view id that positions the suggestion dropdown.
     */
    fun setDropDownAnchor(anchor: Int) {
        editText.dropDownAnchor = anchor
    }

    fun setAdapter(adapter: ArrayAdapter<*>?) {
        editText.setAdapter(adapter)
    }

    /**
     * This is how many characters must be typed before the autocomplete field shows suggestions.
     */
    fun setThreshold(threshold: Int) {
        editText.threshold = threshold
    }

    fun setOnItemClickListener(onItemClickListener: AdapterView.OnItemClickListener) {
        editText.onItemClickListener = onItemClickListener
    }

    fun setContentDescription(contentDescription: String) {
        editText.contentDescription = contentDescription
    }

    /**
     * This takes the View visibility constants and overrides the visibility the constructor set in
     * PICKER mode.
     */
    fun setContainerVisibility(visibility: Int) {
        container.visibility = visibility
    }

    interface TextStateListener {
        fun onModified()
        fun onUnchanged()
    }

    /**
     * UNCHANGED means the field text equals the last baseline text.
     */
    enum class TextState {
        MODIFIED, UNCHANGED
    }

    /**
     * Each value is matched against the integer read from the mode XML attribute.
     */
    enum class Mode(val value: Int) {
        EDIT_TEXT(0),
        SUGGESTIONS(1),
        PICKER(2)
    }
}
