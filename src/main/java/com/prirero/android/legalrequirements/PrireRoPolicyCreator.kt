/*
 * Builds a vertical list of consent rows, one per LegalRequirement, each holding a tinted checkbox
 * beside a text whose link label becomes a clickable span. Toggling a checkbox writes isAccepted
 * back onto its requirement and then notifies the listener. A tap on the text toggles its
 * checkbox, unless the tap landed on the link span. A link tap sets the shared policyLinkTapped
 * flag, which the text's click listener then consumes. A link tap opens either a PDF screen or a
 * PolicyDialog, and the checkbox tint is resolved once from the theme at construction.
 */
package com.prirero.android.legalrequirements

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.infiniti.meetings.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.legalrequirements.policy.PolicyDialog
import com.prirero.android.pdf.loading.LoadPdfFragment
import com.prirero.android.pdf.loading.PDFDocument
import com.prirero.android.utils.RenderValues
import androidx.core.content.ContextCompat
import java.util.ArrayList
import o.AppLogger
import o.MustacheHelper

class PrireRoPolicyCreator(
    val activity: FragmentActivity,
    private val prireRoPolicyCheckBoxListener: PrireRoPolicyCheckBoxListener
) {

    /**
     * These margins start at zero, and nothing in this class changes them, so the outer layout
     * gets no margins.
     */
    private var PRIRERO_POLICY_BOTTOM_MARGIN_DP = 0
    private var PRIRERO_POLICY_LEFT_MARGIN_DP = 0
    private var PRIRERO_POLICY_RIGHT_MARGIN_DP = 0
    private var PRIRERO_POLICY_TOP_MARGIN_DP = 0
    private val PRIRERO_POLICY_TEXT_COLOR = "#FF4A4A4A"
    private val PRIRERO_POLICY_TEXT_SIZE_SP = 12f
    private val PRIRERO_POLICY_LINK_COLOR = "#000000"
    private val PRIRERO_POLICY_FILLED_CHECKBOX_COLOR = "#fb4f15"
    private val PRIRERO_POLICY_BORDER_CHECKBOX_COLOR = "#FF9B9B9B"
    private val PRIRERO_POLICY_ROW_TOP_MARGIN_DP = 5
    private val PRIRERO_POLICY_ROW_BOTTOM_MARGIN_DP = 5

    private val themeHelper = ThemeHelper.getOrCreate()
    private var policyLinkTapped = false
    /**
     * Starts as the app accent color, and init may replace it with the theme's activation-screen
     * button color.
     */
    private var checkBoxColor: Int? = defaultCheckBoxColor()

    init {
        initCheckBoxColor()
    }

    private fun initCheckBoxColor() {
        try {
            // Any exception while reading or parsing the theme is logged, and checkBoxColor keeps
            // the accent default set above.
            ThemeHelper.getOrCreate().currentTheme.activationScreens
                .path("button")
                .path("background_color")
                .asText()
                .let { checkBoxColor = themeHelper.parseColor(it, defaultCheckBoxColor()) }
        } catch (ex: Exception) {
            AppLogger.error(ex)
        }
    }

    private fun defaultCheckBoxColor(): Int {
        return ContextCompat.getColor(activity, R.color.app_accent)
    }

    /**
     * Rows are added in list order, and an empty list yields an empty vertical layout.
     */
    fun createPrireRoPolicyView(legalRequirements: ArrayList<LegalRequirement>): View {
        val prireRoPolicyLayout = createPolicyLayout()
        legalRequirements.forEachIndexed { index, legalRequirement ->
            val prireRoPolicyRowLayout = createPolicyRowLayout(legalRequirements.size - 1 == index)
            val prireRoPolicyCheckbox = createPolicyCheckbox(legalRequirement, checkBoxColor)
            prireRoPolicyRowLayout.addView(prireRoPolicyCheckbox)
            prireRoPolicyRowLayout.addView(createPolicyText(legalRequirement, prireRoPolicyCheckbox))
            prireRoPolicyLayout.addView(prireRoPolicyRowLayout)
        }

        return prireRoPolicyLayout
    }

    private fun createPolicyLayout(): LinearLayout {
        val prireRoPolicyLayout = LinearLayout(activity)
        prireRoPolicyLayout.orientation = LinearLayout.VERTICAL
        prireRoPolicyLayout.id = R.id.spp_main_layout

        val prireRoPolicyLayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Converts dp values to pixels with the system display density, truncating toward zero;
        // with all four margins at zero, every margin is 0px.
        prireRoPolicyLayoutParams.setMargins(
            (PRIRERO_POLICY_LEFT_MARGIN_DP * Resources.getSystem().displayMetrics.density).toInt(),
            (PRIRERO_POLICY_TOP_MARGIN_DP * Resources.getSystem().displayMetrics.density).toInt(),
            (PRIRERO_POLICY_RIGHT_MARGIN_DP * Resources.getSystem().displayMetrics.density).toInt(),
            (PRIRERO_POLICY_BOTTOM_MARGIN_DP * Resources.getSystem().displayMetrics.density).toInt()
        )
        prireRoPolicyLayout.layoutParams = prireRoPolicyLayoutParams
        return prireRoPolicyLayout
    }

    private fun createPolicyRowLayout(isLastRow: Boolean): LinearLayout {
        val prireRoPolicyRowLayout = LinearLayout(activity)
        prireRoPolicyRowLayout.orientation = LinearLayout.HORIZONTAL
        val prireRoPolicyRowLayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        if (isLastRow) {
            prireRoPolicyRowLayoutParams.setMargins(
                0,
                (PRIRERO_POLICY_ROW_TOP_MARGIN_DP * Resources.getSystem().displayMetrics.density).toInt(),
                0,
                (16.0f * Resources.getSystem().displayMetrics.density).toInt()
            )
        } else {
            prireRoPolicyRowLayoutParams.setMargins(
                0,
                (PRIRERO_POLICY_ROW_TOP_MARGIN_DP * Resources.getSystem().displayMetrics.density).toInt(),
                0,
                (PRIRERO_POLICY_ROW_BOTTOM_MARGIN_DP * Resources.getSystem().displayMetrics.density).toInt()
            )
        }
        prireRoPolicyRowLayout.layoutParams = prireRoPolicyRowLayoutParams
        return prireRoPolicyRowLayout
    }

    private fun createPolicyCheckbox(legalRequirement: LegalRequirement, checkBoxColor: Int?): CheckBox {
        val prireRoPolicyCheckbox = CheckBox(activity)
        prireRoPolicyCheckbox.id = R.id.spp_checkbox
        // The tint list picks the box color per state, so checked and unchecked boxes can differ
        // when no theme color is available.
        prireRoPolicyCheckbox.buttonTintList = privacyCheckboxColor(checkBoxColor)

        val prireRoPolicyCheckboxParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        prireRoPolicyCheckbox.layoutParams = prireRoPolicyCheckboxParams
        prireRoPolicyCheckbox.gravity = Gravity.CENTER_VERTICAL
        // The listener fires for programmatic changes as well, so a toggle made by tapping the
        // text also updates isAccepted and notifies prireRoPolicyCheckBoxListener. isAccepted is
        // set before the callback so the listener sees the new value.
        prireRoPolicyCheckbox.setOnCheckedChangeListener { compoundButton, isChecked ->
            run {
                legalRequirement.isAccepted = isChecked
                prireRoPolicyCheckBoxListener.onPolicyCheckBoxClicked()
            }
        }
        return prireRoPolicyCheckbox
    }

    private fun privacyCheckboxColor(checkBoxColor: Int?): ColorStateList {
        // ColorStateList uses the first state set that matches, so the order matters: disabled
        // first, then enabled and unchecked, then enabled and checked.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_enabled, -android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_enabled, android.R.attr.state_checked)
        )

        // With a resolved color, all three states share it; otherwise disabled and unchecked boxes
        // use the grey border color and checked boxes use the orange fill.
        val colors = if (checkBoxColor != null) {
            intArrayOf(
                checkBoxColor,
                checkBoxColor,
                checkBoxColor
            )
        } else {
            intArrayOf(
                Color.parseColor(PRIRERO_POLICY_BORDER_CHECKBOX_COLOR),
                Color.parseColor(PRIRERO_POLICY_BORDER_CHECKBOX_COLOR),
                Color.parseColor(PRIRERO_POLICY_FILLED_CHECKBOX_COLOR)
            )
        }

        return ColorStateList(
            states,
            colors
        )
    }

    private fun createPolicyText(
        legalRequirement: LegalRequirement,
        checkBox: CheckBox
    ): TextView {
        val prireRoPolicyText = TextView(activity)
        prireRoPolicyText.id = R.id.spp_text_view
        prireRoPolicyText.setPadding(
            (5.0f * Resources.getSystem().displayMetrics.density).toInt(),
            (0.0f * Resources.getSystem().displayMetrics.density).toInt(),
            (5.0f * Resources.getSystem().displayMetrics.density).toInt(),
            0
        )

        prireRoPolicyText.setTextColor(Color.parseColor(PRIRERO_POLICY_TEXT_COLOR))
        prireRoPolicyText.setLinkTextColor(Color.parseColor(PRIRERO_POLICY_LINK_COLOR))
        prireRoPolicyText.textSize = PRIRERO_POLICY_TEXT_SIZE_SP
        val populatedTemplate = fillTemplateWithLinkValue(
            preventMustacheTemplateHtmlEncoding(legalRequirement.label),
            legalRequirement.linkLabel
        )
        prireRoPolicyText.text = populatedTemplate
        // Accessibility services read the same rendered sentence that is displayed.
        prireRoPolicyText.contentDescription = populatedTemplate

        val prireRoPolicyTextParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        prireRoPolicyTextParams.gravity = Gravity.FILL
        prireRoPolicyText.layoutParams = prireRoPolicyTextParams

        prireRoPolicyText.isClickable = true
        // A link tap sets policyLinkTapped in the span's onClick, and the following click on the
        // text clears the flag instead of toggling. Any other tap on the text flips the checkbox,
        // which in turn runs the checkbox's change listener.
        prireRoPolicyText.setOnClickListener {
            if (policyLinkTapped) {
                policyLinkTapped = false
            } else {
                checkBox.isChecked = !checkBox.isChecked
            }
        }

        // LinkMovementMethod is what routes touches to ClickableSpans. Without it the link span
        // would never receive onClick.
        prireRoPolicyText.movementMethod = LinkMovementMethod.getInstance()
        makeTextClickable(prireRoPolicyText, legalRequirement)

        return prireRoPolicyText
    }

    private fun preventMustacheTemplateHtmlEncoding(mustacheTemplate: String): String {
        // Double braces make Mustache HTML-escape the value, while triple braces insert it as-is.
        // Only the exact "{{link}}" spelling is rewritten.
        return mustacheTemplate.replace("{{link}}", "{{{link}}}")
    }

    private fun fillTemplateWithLinkValue(template: String, value: String): String {
        val values = hashMapOf<String, String>()
        values["link"] = value
        // Fills every link placeholder in the template with the given value through
        // MustacheHelper.
        return MustacheHelper.render(template, RenderValues(values))
    }

    private fun makeTextClickable(textView: TextView, legalRequirement: LegalRequirement) {
        makeLinkEventually(
            textView,
            legalRequirement.linkLabel,
            object : PolicyClickableSpan() {
                // Sets the flag before opening the link so the text's own click handler skips its
                // toggle for this tap.
                override fun onClick(widget: View) {
                    policyLinkTapped = true
                    openPolicyLink(legalRequirement)
                }
            }
        )
    }

    private fun makeLinkEventually(textView: TextView, link: String, span: ClickableSpan) {
        val spannableTextView = SpannableString(textView.text)
        // Only the first occurrence of the link label is made clickable. If the rendered text does
        // not contain the label, no span is added and the text stays plain, so tapping it only
        // toggles the checkbox.
        val startIndexOfLink = textView.text.toString().indexOf(link)
        if (startIndexOfLink != -1) {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing if text is later inserted at
            // its edges.
            spannableTextView.setSpan(
                span,
                startIndexOfLink,
                startIndexOfLink + link.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            textView.movementMethod = LinkMovementMethod.getInstance()
            // The spanned copy replaces the text because the rendered String set earlier cannot
            // carry spans.
            textView.setText(spannableTextView, TextView.BufferType.SPANNABLE)
        }
    }

    fun openPolicyLink(legalRequirement: LegalRequirement) {
        // The check is case-sensitive, so "terms.pdf" opens the PDF screen while "terms.PDF" or a
        // null link falls through to the dialog. Navigation only happens when the activity is a
        // PrireRoActivity with a navController; otherwise the tap does nothing.
        if (legalRequirement.link?.endsWith(".pdf") == true) {
            (activity as? PrireRoActivity)?.navController?.navigate(
                R.id.fragment_pdf_loading,
                LoadPdfFragment.newInstance(
                    null,
                    PDFDocument(
                        id = legalRequirement.id,
                        url = legalRequirement.link,
                        name = legalRequirement.text
                    )
                ),
                null,
                null
            )
        } else {
            // The dialog receives the link label as its title, the requirement text as its body
            // and the raw link as its URL.
            openPolicyDialog(legalRequirement.linkLabel, legalRequirement.text, legalRequirement.link)
        }
    }

    /**
     * Passes the three values as fragment arguments under these keys, so they are restored
     * together with the dialog. The dialog is shown on the activity's support fragment manager
     * with the tag "policy_dialog".
     */
    private fun openPolicyDialog(title: String, text: String, url: String) {
        val policyDialog = PolicyDialog()
        val bundle = Bundle()
        bundle.putString("title_policy_arg", title)
        bundle.putString("text_policy_arg", text)
        bundle.putString("url_policy_arg", url)
        policyDialog.arguments = bundle

        policyDialog.show(activity.supportFragmentManager, "policy_dialog")
    }

    /**
     * Implemented by the owner of these rows; it is called after every checkbox change, once the
     * requirement's isAccepted already holds the new state.
     */
    interface PrireRoPolicyCheckBoxListener {
        fun onPolicyCheckBoxClicked()
    }
}
