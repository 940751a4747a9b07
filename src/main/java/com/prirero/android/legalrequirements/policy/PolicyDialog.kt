/*
 * Shows a legal document in a dialog as a passive view. PolicyPresenterImpl, made from the
 * fragment's arguments, decides what to load and calls back into the show, load and share methods
 * here. The web view routes each link through the presenter, whose answer decides whether the web
 * view loads the link itself. Any toolbar menu click asks the presenter to share. Every view call
 * goes through the nullable binding, so a call made while there is no view does nothing.
 */
package com.prirero.android.legalrequirements.policy

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import com.prirero.android.databinding.PolicyDialogBinding
import java.io.File

/** Shows one legal document (title, text and url arguments) for its presenter; the toolbar's item shares its cached PDF. */
class PolicyDialog : DialogFragment(), PolicyContract.PolicyView {

    private var binding: PolicyDialogBinding? = null
    private lateinit var presenter: PolicyContract.PolicyPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val policyBinding = PolicyDialogBinding.inflate(inflater, container, false)
        binding = policyBinding
        // The presenter exists before the listeners below can fire. policyViewCreated runs last,
        // once the binding and listeners are in place, so its callbacks find the views.
        presenter = PolicyPresenterImpl(this, arguments)
        policyBinding.webview.webViewClient = object : WebViewClient() {
            // The presenter's answer is returned as is: true stops the web view from loading the
            // url itself.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                presenter.onOverrideUrlLoading(request.url.toString())
        }
        // Any item click counts as a share request, and returning true marks it handled.
        policyBinding.toolbar.setOnMenuItemClickListener {
            presenter.shareMenuItemClicked()
            true
        }
        presenter.policyViewCreated()
        return policyBinding.root
    }

    override fun showToolbarTitle(title: String) {
        binding?.toolbar?.title = title
    }

    override fun loadUrl(url: String) {
        binding?.webview?.loadUrl(url)
    }

    override fun loadUrlWithData(baseUrl: String, data: String) {
        // Relative links and resources in the html resolve against baseUrl, and no history url is
        // kept.
        binding?.webview?.loadDataWithBaseURL(baseUrl, data, "text/html", "UTF-8", null)
    }

    override fun loadUrlInCustomTabs(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun showPdfSharingIcon() {
        binding?.toolbar?.menu?.apply {
            // Adds the share item only when the menu is empty, so repeated calls do not stack
            // items. Its id 0 is what a click reaches.
            if (size() == 0) add(0, 0, 0, "").setIcon(android.R.drawable.ic_menu_share).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
    }

    override fun hidePdfSharingIcon() {
        binding?.toolbar?.menu?.clear()
    }

    override fun showOfflineAlertDialog(title: String?, message: String?, ok: String?) {
        AlertDialog.Builder(requireContext()).setTitle(title).setMessage(message).setPositiveButton(ok, null).show()
    }

    override fun sharePdfFile(file: File) {
        // getUriForFile throws unless the file lies under a root that the provider with this
        // authority declares. The read grant lets the chosen app open the content uri.
        val uri = FileProvider.getUriForFile(requireContext(), "com.infiniti.meetings.fileprovider", file)
        val share = Intent(Intent.ACTION_SEND).setType("application/pdf").putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // A null chooser title leaves the system's default title.
        startActivity(Intent.createChooser(share, null))
    }
}
