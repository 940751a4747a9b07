/*
 * Shows the event login page and feeds its two fields and its policy checkbox to
 * ActivationPagePresenter, which answers through the view methods. A successful check navigates to
 * the sync screen with the activation code and the pax field and value pair. When the event must
 * be reopened, a yes/no dialog either runs that activation with the typed e-mail or tells the
 * presenter it was cancelled. The binding exists only from onCreateView to onDestroyView.
 */
package com.prirero.android.activation.eventlogin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.NavHostFragment
import com.infiniti.meetings.R
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.databinding.FragmentActivationPageStandardPlusBinding
import com.prirero.android.dialogs.YesNoDialog
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.legalrequirements.data.LegalRequirement
import o.ActivationContract
import o.ActivationPagePresenter

/** The event login page (type "standard_plus"): the participant's e-mail (pax field) and the event's code. */
class ActivationEventLoginFragment : ActivationPageFragment(), ActivationContract.View {
    private var binding: FragmentActivationPageStandardPlusBinding? = null
    private lateinit var eventLoginPresenter: ActivationPagePresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentActivationPageStandardPlusBinding.inflate(inflater, container, false)
        this.binding = binding
        // The title, button and progress bar are found by id under the root rather than taken from
        // binding fields.
        titleTextView = binding.root.requireViewById(R.id.title)
        descriptionTextView = binding.instructionsTextView
        button = binding.root.requireViewById(R.id.nextButton)
        progressBar = binding.root.requireViewById(R.id.progressBar)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        eventLoginPresenter = ActivationPagePresenter(this)
        eventLoginPresenter.setUpView()
        // Each edit passes the field's whole text to the presenter.
        binding!!.paxFieldTextInputLayout.editText?.doAfterTextChanged { eventLoginPresenter.onEmailInputChanged(it.toString()) }
        binding!!.activationTextInputLayout.editText?.doAfterTextChanged { eventLoginPresenter.onPasswordInputChanged(it.toString()) }
        button.setOnClickListener { eventLoginPresenter.onLoginButtonClicked() }
    }

    override fun onPolicyCheckBoxClicked() {
        // Checking or unchecking a policy makes the presenter re-evaluate the input, just as a
        // text change does.
        eventLoginPresenter.onInputStateChanged()
    }

    /**
     * Returns an empty string when the input layout has no EditText.
     */
    override fun getEmailInputValue(): String = binding!!.paxFieldTextInputLayout.editText?.text?.toString() ?: ""

    override fun getPasswordInputValue(): String = binding!!.activationTextInputLayout.editText?.text?.toString() ?: ""

    override fun displayEmailInputHint(emailInputHint: String) {
        binding!!.paxFieldTextInputLayout.hint = emailInputHint
    }

    override fun displayPasswordInputHint(passwordInputHint: String) {
        binding!!.activationTextInputLayout.hint = passwordInputHint
    }

    override fun showNoticesHtml(html: String) {
        // Notices are rendered as compact HTML into the instructions view.
        descriptionTextView.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
    }

    override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {
        binding!!.linearLayout.addView(createPrireRoPolicyView(legalRequirements))
    }

    /**
     * On Yes, the activation runs with an ActivationPlus that has an empty pax field and the
     * e-mail typed at the moment of the tap; on No, the presenter is told the activation was
     * cancelled.
     */
    override fun showReopenEventDialog(activationCode: String, title: String, message: String) {
        YesNoDialog().showSelf(childFragmentManager, title, message,
            { _, _ -> activateWithActivationPlus(activationCode, NodeInfo.ActivationPlus("", getEmailInputValue())) },
            { _, _ -> eventLoginPresenter.onActivationCancelled() })
    }

    override fun activateWithActivationPlus(activationCode: String, activationPlus: NodeInfo.ActivationPlus) {
        // Marks the sync as opened neither from the event list nor from an invitation.
        val fragmentArgs = SyncParams.openedFromEventList(false).isAnInvitation(false)
        // The pax field and value travel as one pair; for example, from the reopen dialog this is
        // ("", the typed e-mail).
        NavHostFragment.findNavController(this).navigate(SyncFragment.createDirections(activationCode, fragmentArgs, activationPlus.paxField to activationPlus.paxValue))
    }

    override fun openActivationUrl(endPoint: String) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the destroyed views aren't kept; the view methods must not run after this,
        // or binding!! throws.
        binding = null
    }
}
