/*
 * Builds the public login form at run time from what PublicLoginPresenter asks for: tagged text
 * fields and spinners, each inserted above the button and read back by its tag when the presenter
 * collects the values. Field edits and policy checkbox clicks go to the presenter, and so does the
 * button's submit. Success navigates to the PIN page with the extras given, and an error puts the
 * button back.
 */
package com.prirero.android.activation.publiclogin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import androidx.core.text.HtmlCompat
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.button.MaterialButton
import com.infiniti.meetings.R
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.databinding.FragmentActivationPagePublicLoginBinding
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.models.ActivationInfo
import o.PublicLoginPresenter
import o.PublicLoginView

/** The public login page (types "public_login" and "public_app"): the form the event defines, sent as one request. */
class ActivationPublicLoginFragment : ActivationPageFragment(), PublicLoginView {
    private var binding: FragmentActivationPagePublicLoginBinding? = null
    private lateinit var publicLoginPresenter: PublicLoginPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentActivationPagePublicLoginBinding.inflate(inflater, container, false)
        this.binding = binding
        titleTextView = binding.text
        descriptionTextView = binding.getRoot().requireViewById(R.id.description)
        button = binding.button as MaterialButton
        progressBar = binding.getRoot().requireViewById(R.id.progressBar)
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        publicLoginPresenter = PublicLoginPresenter(this)
        publicLoginPresenter.onViewCreated()
        button.setOnClickListener { publicLoginPresenter.onSubmit() }
    }

    override fun onPolicyCheckBoxClicked() {
        publicLoginPresenter.onInputChanged()
    }

    override fun addTextInputField(fieldType: ActivationInfo.Field.FieldType, tag: String, label: String, placeholder: String) {
        val field = createTextInputFieldWithLabel(fieldType, tag, label, placeholder)
        // The EditText inside the labelled field is found by the same tag, so each tag must be
        // unique within the form.
        field.findViewWithTag<EditText>(tag).doAfterTextChanged { publicLoginPresenter.onFieldChanged() }
        // Inserted at the button's current index, which pushes the button down: starting from
        // [title, button], adding A gives [title, A, button], and then adding B gives [title, A,
        // B, button].
        binding!!.getRootLayout().addView(field, binding!!.getRootLayout().indexOfChild(button))
    }

    override fun addSpinnerInputField(tag: String, values: List<ActivationInfo.Value>, label: String) {
        // Spinners go in at the button's index as well, so they keep their place in the same order
        // as the text fields.
        binding!!.getRootLayout().addView(createSpinnerInputField(tag, values, label), binding!!.getRootLayout().indexOfChild(button))
    }

    override fun getValueFromViewWithTag(tag: String): String {
        // Looked up by tag from the root, and the first match wins.
        val field = binding!!.getRoot().findViewWithTag<View>(tag)
        // A spinner gives the identifier of its selected value and a text field gives its text; an
        // unknown tag or a spinner with no selection gives an empty string.
        return when (field) {
            is Spinner -> (field.selectedItem as? ActivationInfo.Value)?.identifier ?: ""
            is EditText -> field.text.toString()
            else -> ""
        }
    }

    override fun showNoticesHtml(html: String) {
        descriptionTextView.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
    }

    override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {
        // Policies also go just above the button, after any fields that were added before them.
        binding!!.getRootLayout().addView(createPrireRoPolicyView(legalRequirements), binding!!.getRootLayout().indexOfChild(button))
    }

    override fun showActivationSuccess(extras: Bundle) {
        NavHostFragment.findNavController(this).navigate(R.id.to_fragment_email_success, extras)
    }

    override fun showActivationError() {
        // Puts the page back into its ready state so the user can submit again.
        hideProgressBar()
        showButton()
        enableButton()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
