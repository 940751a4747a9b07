/*
 * Drives the PIN page of e-mail activation together with EmailPinPresenter, which loads the
 * fragment's arguments and tells this view what to show. The fragment returns a bare FrameLayout
 * as its root so that it can swap layouts: first the question layout, then, on showPinLayout, the
 * PIN layout with its digit input. Each swap re-points the shared title, description, progress,
 * e-mail link and resend views. Completed digits go to the presenter, and any change hides the
 * invalid-PIN notice. The resend countdown runs in the view's lifecycle scope, so it stops with
 * the view.
 */
package com.prirero.android.activation.emaillogin.success

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.databinding.FragmentEmailActivationSuccessBinding
import com.prirero.android.databinding.FragmentEmailActivationSuccessPinBinding
import kotlinx.coroutines.launch
import o.DigitInput
import o.DigitsInput
import o.EmailPinPresenter
import o.PinContract

/** The e-mail activation's PIN page: asks for the PIN mailed to the user, checks it and offers to resend it. */
class ActivationEmailSuccessFragment : ActivationPageFragment(), PinContract.View, DigitsInput.DigitsListener {
    lateinit var presenter: PinContract.Presenter
    lateinit var resendTextView: TextView
    private lateinit var root: FrameLayout
    private lateinit var openEmailTextView: TextView
    /**
     * Becomes null once the PIN layout replaces the question layout, so question text set after
     * that is dropped.
     */
    private var questionTextView: TextView? = null
    /**
     * Set only by the PIN layout; before that, the invalid-code methods do nothing.
     */
    private var invalidPinTextView: TextView? = null
    /**
     * Exists only after showPinLayout; until then, clearing the PIN fields does nothing.
     */
    private var digitInput: DigitInput? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        root = FrameLayout(inflater.context)
        // Inflated with attach set to true, so the layout is already inside root, and root is what
        // the fragment returns.
        val binding = FragmentEmailActivationSuccessBinding.inflate(inflater, root, true)
        titleTextView = binding.title
        descriptionTextView = binding.description
        progressBar = binding.progressBar
        openEmailTextView = binding.openEmailButton
        questionTextView = binding.question
        resendTextView = binding.resend
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is assigned before loading, so any view callback made while loading or
        // binding can reach it.
        presenter = EmailPinPresenter("", arguments, this)
        presenter.loadArguments()
        presenter.bindArguments()
    }

    // The page asks the question first; once a PIN was requested it shows the digit fields instead.
    override fun showPinLayout() {
        // Clears the question layout first; otherwise both layouts would stack inside the
        // FrameLayout.
        root.removeAllViews()
        val binding = FragmentEmailActivationSuccessPinBinding.inflate(layoutInflater, root, true)
        titleTextView = binding.title
        descriptionTextView = binding.description
        progressBar = binding.progressBar
        openEmailTextView = binding.openEmailLabel
        questionTextView = null
        invalidPinTextView = binding.invalidPin
        resendTextView = binding.resend
        digitInput = DigitInput(requireContext(), this).also {
            binding.digitPlaceholder.addView(it.rootView)
            // Focus goes straight to the new digit input so the user can type the PIN at once.
            DigitInput.requestFocus(it)
        }
    }

    override fun onDigitsComplete(digits: CharSequence) {
        // Called once every digit is filled; the presenter takes the PIN from here.
        presenter.onPinEntered(digits)
    }

    override fun onDigitsChange(digits: CharSequence) {
        // Any edit hides a shown invalid-PIN notice, so a retry starts clean.
        invalidPinTextView?.visibility = View.GONE
    }

    override fun showResendText() {
        resendTextView.visibility = View.VISIBLE
    }

    override fun hideResendText() {
        resendTextView.visibility = View.GONE
    }

    override fun displayQuestionText(question: String?) {
        questionTextView?.text = question
    }

    override fun displayResendText(resend: String?) {
        resendTextView.text = resend
        // The click listener is attached together with the label, so resending works only after
        // the presenter has supplied the text.
        resendTextView.setOnClickListener { presenter.onResendClicked() }
    }

    override fun displayOpenEmailText(open: String) {
        openEmailTextView.text = open
        openEmailTextView.setOnClickListener { presenter.onOpenEmailClicked() }
    }

    override fun displayInvalidCodeText(invalidMessage: String) {
        invalidPinTextView?.text = invalidMessage
    }

    override fun showInvalidCodeLayout() {
        invalidPinTextView?.visibility = View.VISIBLE
    }

    override fun clearPinFields(millisBeforeExecution: Long) {
        // Clearing waits the given time, for example 1000 leaves a wrong PIN on screen for one
        // second, and then empties the digit input's hidden text field.
        root.postDelayed({ digitInput?.binding?.hiddenDigitText?.setText("") }, millisBeforeExecution)
    }

    override fun openEmailApp() {
        try {
            // Opens the main activity of an e-mail app; if none can be started, the exception's
            // message, or an empty string, is shown as a toast.
            startActivity(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL))
        } catch (e: ActivityNotFoundException) {
            showToastMessage(e.message ?: "")
        }
    }

    override fun startResendCountDown(label: String?, countDownStartSecond: Int) {
        // The countdown is bound to the view's lifecycle, so it is cancelled when the view is
        // destroyed; a null label becomes an empty one.
        viewLifecycleOwner.lifecycleScope.launch(
            block = ActivationEmailSuccessFragmentStartResendCountDownClosure(countDownStartSecond, this, label ?: "")
        )
    }
}
