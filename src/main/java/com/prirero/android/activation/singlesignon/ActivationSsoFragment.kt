/*
 * Shows the single sign-on page through SsoJoin, which fills in the views, keeps the button's
 * state in step with the policy checkboxes and supplies the address to open. A tap on the button
 * goes to the presenter, which answers with openActivationUrl.
 */
package com.prirero.android.activation.singlesignon

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import app.SsoContract
import app.SsoJoin
import com.google.android.material.button.MaterialButton
import com.infiniti.meetings.R
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.databinding.FragmentActivationPageSsoBinding
import com.prirero.android.legalrequirements.data.LegalRequirement

/** The single sign-on activation page: its button opens the event's sign-on address. */
class ActivationSsoFragment : ActivationPageFragment(), SsoContract.SsoView {
    private var binding: FragmentActivationPageSsoBinding? = null
    private lateinit var ssoPresenter: SsoJoin

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentActivationPageSsoBinding.inflate(inflater, container, false)
        this.binding = binding
        titleTextView = binding.text
        descriptionTextView = binding.root.requireViewById(R.id.description)
        button = binding.button as MaterialButton
        progressBar = binding.root.requireViewById(R.id.progressBar)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built only after onCreateView has handed the base class its views, since showScreen
        // fills them.
        ssoPresenter = SsoJoin(this)
        ssoPresenter.showScreen()
        button.setOnClickListener { ssoPresenter.onActivateClicked() }
    }

    override fun onPolicyCheckBoxClicked() {
        // Any policy click makes the presenter recompute whether the button is enabled.
        ssoPresenter.updateButtonState()
    }

    override fun openActivationUrl(url: String) {
        // The address is parsed as given and passed in a VIEW intent to whichever app can open it,
        // outside this app.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun showNoticesHtml(html: String) {
        descriptionTextView.text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
    }

    /**
     * Policies go at the end of the scroll view's single content child.
     */
    override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {
        (binding!!.scrollview.getChildAt(0) as ViewGroup).addView(createPrireRoPolicyView(legalRequirements))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the destroyed views aren't kept; the view methods must not run after this,
        // or binding!! throws.
        binding = null
    }
}
