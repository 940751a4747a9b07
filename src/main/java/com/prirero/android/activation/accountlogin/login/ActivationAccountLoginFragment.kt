/*
 * Runs the email step of account activation as the view half of a presenter pair: the presenter
 * decides, and this fragment draws what it is told and reports input back. The presenter is built
 * in onCreate. onCreateView binds the views and then calls presenter.setupView. onStart attaches
 * the click and text listeners, and onResume pushes the current email once. The presenter then
 * calls back to show notices, policies, hints and errors, or to move to the password or
 * account-creation page.
 */
package com.prirero.android.activation.accountlogin.login

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.infiniti.meetings.R
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.dialogs.YesNoDialog
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.legalrequirements.data.LegalRequirement
import o.ActivationAccountLoginContract
import app.AccountLoginPresenter
import o.DeepLinkConfig

class ActivationAccountLoginFragment : ActivationPageFragment(), ActivationAccountLoginContract.View {
    /**
     * Must be assigned in onCreate, before onCreateView calls setupView on it.
     */
    private lateinit var presenter: ActivationAccountLoginContract.Presenter
    private lateinit var emailTextInput: TextInputLayout
    private lateinit var prireRoPolicyContainer: LinearLayout
    private lateinit var noticesHtml: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = AccountLoginPresenter(DeepLinkConfig.scheme(), this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // With a null parent, layout params on the XML root are not taken from the container.
        return inflater.inflate(R.layout.fragment_activation_account_login, null).also { layout ->
            emailTextInput = layout.findViewById<TextInputLayout>(R.id.emailTextInput)!!
            prireRoPolicyContainer = layout.findViewById<LinearLayout>(R.id.prireRoPolicyContainer)!!
            button = layout.findViewById<MaterialButton>(R.id.button)!!
            progressBar = layout.findViewById<ProgressBar>(R.id.progressBar)!!
            noticesHtml = layout.findViewById<TextView>(R.id.noticesHtml)!!
            // Called only after every lateinit view is assigned, so any view method it calls back
            // into finds them bound.
            presenter.setupView()
        }
    }

    override fun onStart() {
        super.onStart()
        initListeners()
    }

    override fun onResume() {
        super.onResume()
        // Reports the text already in the field, so the presenter's state matches it before any
        // keystroke.
        presenter.onEmailChanged(getEmailInputValue())
    }

    private fun initListeners() {
        button.setOnClickListener {
            // Clicks are ignored while the button is flagged disabled.
            if (isButtonEnabled) {
                presenter.onContinueClicked()
            }
        }
        emailTextInput.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Sends the whole current text on every change, not just the edited part.
                presenter.onEmailChanged(s.toString())
            }
        })
    }

    override fun showNoticesHtml(html: String) {
        noticesHtml.run {
            visibility = View.VISIBLE
            // The separator flags exist from API 24, and older versions use the single-argument
            // form.
            text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(html, Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM or
                        Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST or
                        Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH or
                        Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING or
                        Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV or
                        Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE)
            } else {
                Html.fromHtml(html)
            }
            // Without this, links in the rendered HTML would not respond to taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun getEmailInputValue(): String {
        // If there is no EditText, the null is turned into the text "null".
        return emailTextInput.editText?.text.toString()
    }

    override fun displayEmailInputHint(emailInputHint: String) {
        emailTextInput.run {
            hint = emailInputHint
            // The hint is also used as the accessibility description of the field.
            editText?.contentDescription = emailInputHint
        }
    }

    override fun showErrorOnEmailInputField(errorMessage: String) {
        emailTextInput.run {
            // The error stays shown until something else clears it.
            isErrorEnabled = true
            error = errorMessage
        }
    }

    override fun showExistingAccount(email: String) {
        showFragment(R.id.to_fragment_account_password, bundleOf(), addToBackStack = true, clearBackStack = false)
    }

    override fun showNewAccount(email: String) {
        showFragment(R.id.to_fragment_account_create, bundleOf(), addToBackStack = true, clearBackStack = false)
    }

    fun showReopenEventDialog(activationCode: String, title: String, message: String) {
        // Yes activates with the code, and No tells the presenter the request is finished.
        YesNoDialog().showSelf(childFragmentManager, title, message,
                { _, _ -> activateWithActivationCode(activationCode) },
                { _, _ -> presenter.onRequestFinished() })
    }

    fun activateWithActivationCode(activationCode: String) {
        val fragmentArgs = SyncParams.openedFromEventList(false).isAnInvitation(false)
        NavHostFragment.findNavController(this).navigate(SyncFragment.createDirections(activationCode, fragmentArgs, null))
    }


    override fun addPrireRoPolicies(legalRequirements: java.util.ArrayList<LegalRequirement>) {
        // Each call appends another view, and earlier ones are kept.
        prireRoPolicyContainer.addView(createPrireRoPolicyView(legalRequirements))
    }

    override fun onPolicyCheckBoxClicked() {
        // A checkbox change makes the presenter re-check all input.
        presenter.onInputChanged()
    }
}
