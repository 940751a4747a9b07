/*
 * MVP pair for the legal document dialog. The presenter drives the title, the web view loading,
 * the share icon and the offline alert. The view forwards its creation, link navigations and share
 * taps back to the presenter.
 */
package com.prirero.android.legalrequirements.policy

import java.io.File

/** The policy dialog: a legal document shown in a web view, from the network or, offline, from the cache. */
interface PolicyContract {
    interface PolicyView {
        fun showToolbarTitle(title: String)
        fun loadUrl(url: String)
        fun loadUrlWithData(baseUrl: String, data: String)
        fun loadUrlInCustomTabs(url: String)
        fun showPdfSharingIcon()
        fun hidePdfSharingIcon()
        fun showOfflineAlertDialog(title: String?, message: String?, ok: String?)
        fun sharePdfFile(file: File)
    }

    interface PolicyPresenter {
        fun policyViewCreated()
        fun onOverrideUrlLoading(url: String): Boolean
        fun shareMenuItemClicked()
    }
}
