/*
 * Shows the e-mail activation page and relays its input to EmailActivationPagePresenter, which
 * calls back through the view methods to fill in hints, notices, policies and errors, and to move
 * on. The binding exists only between onCreateView and onDestroyView. The base page class receives
 * the title, description, button and progress bar views when the view is created, and the
 * presenter is built afterwards in onViewCreated from the fragment's arguments. Success navigates
 * to the PIN page, and a required form navigates to the form page.
 */
package com.prirero.android.activation.emaillogin.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.button.MaterialButton
import com.infiniti.meetings.R
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.databinding.FragmentActivationPageStandardBinding
import com.prirero.android.legalrequirements.data.LegalRequirement
import o.EmailActivationContract
import o.EmailActivationPagePresenter

/** The e-mail activation page (type "standard"): the user's e-mail address, then the PIN sent to it. */
class ActivationEmailFragment : ActivationPageFragment(), EmailActivationContract.ActivationView {
    private var binding: FragmentActivationPageStandardBinding? = null
    private lateinit var emailPresenter: EmailActivationPagePresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentActivationPageStandardBinding.inflate(inflater, container, false)
        this.binding = binding
        // The base page class works on these shared views, so they are handed over here, before
        // onViewCreated runs.
        titleTextView = binding.text
        descriptionTextView = binding.description
        button = binding.nextButton as MaterialButton
        progressBar = binding.root.requireViewById(R.id.progressBar)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        emailPresenter = EmailActivationPagePresenter(arguments, this)
        emailPresenter.showPage()
        // Each edit passes the field's whole current text, not just the change, to the presenter.
        binding!!.textInput.editText?.doAfterTextChanged { emailPresenter.onTextChanged(it.toString()) }
        button.setOnClickListener { emailPresenter.onContinueClicked() }
    }

    /**
     * Returns an empty string when the input layout has no EditText.
     */
    override fun getEmailInputValue(): String = binding!!.textInput.editText?.text?.toString() ?: ""

    override fun displayEmailInputHint(hint: String?) {
        binding!!.textInput.hint = hint
    }

    override fun displayEmailInputDescription(description: String?) {
        binding!!.description.text = description
    }

    override fun showErrorOnTextInputField(message: String) {
        binding!!.textInput.error = message
    }

    override fun showNoticesHtml(html: String) {
        // Notices are rendered as compact HTML into the same view that serves as the page title.
        binding!!.text.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
    }

    /**
     * Policies are appended as the last child of the root, below everything else on the page.
     */
    override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {
        (binding!!.root as ViewGroup).addView(createPrireRoPolicyView(legalRequirements))
    }

    override fun showActivationSuccess(bundle: Bundle) {
        NavHostFragment.findNavController(this).navigate(R.id.to_fragment_email_success, bundle)
    }

    override fun showActivationForm(bundle: Bundle) {
        NavHostFragment.findNavController(this).navigate(R.id.to_fragment_email_form, bundle)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the destroyed view hierarchy isn't kept; view methods must not be called
        // after this, or binding!! throws.
        binding = null
    }
}
