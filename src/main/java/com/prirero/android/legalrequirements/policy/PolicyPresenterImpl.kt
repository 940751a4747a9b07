/*
 * Shows a legal policy page in a web view and, when a matching cached PDF exists, lets the user
 * share it. The title, optional inline HTML text and base URL come from the bundle arguments. When
 * the view is created, the page loads from the network if online. Offline, it uses the inline
 * text, or cached HTML when the text is empty. Offline link taps are sent to the cache, and online
 * PDF links open in custom tabs. hideOrShowPdfSharingMenuItem stores the chosen PDF link, and
 * shareCachedPdfFile reads it later, so sharing depends on policyViewCreated having run first.
 */
package com.prirero.android.legalrequirements.policy

import android.os.Bundle
import android.os.Environment
import com.prirero.android.legalrequirements.CachedLegalDocumentsStoreManager
import com.prirero.android.legalrequirements.data.CachedLegalDocumentData
import com.prirero.android.legalrequirements.data.CachedLegalPdfLink
import java.io.File
import java.util.Locale
import app.PrireRoApplication
import common.LocaleInfo
import common.LegalSdk
import common.NetworkState

class PolicyPresenterImpl(
        val view: PolicyContract.PolicyView,
        bundleArgs: Bundle?,
        private val cachedStoreManager: CachedLegalDocumentsStoreManager = LegalSdk.defaultStoreManager()
) : PolicyContract.PolicyPresenter {

    private var title: String = ""
    private var text: String = ""
    private var baseUrl: String = ""

    private var cachedLegalPdfLink: CachedLegalPdfLink? = null

    /**
     * A missing bundle or missing keys leave the fields as empty strings, and an empty text later
     * sends the offline path to the cache.
     */
    init {
        bundleArgs?.apply {
            title = getString(TITLE_POLICY_ARG, "")
            text = getString(TEXT_POLICY_ARG, "")
            baseUrl = getString(BASE_URL_POLICY_ARG, "")
        }
    }

    private val isDeviceOffline: Boolean
        get() = !NetworkState.isOnline()

    override fun policyViewCreated() {
        loadBaseUrl()
        view.showToolbarTitle(title)
        hideOrShowPdfSharingMenuItem()
    }

    /**
     * Online always loads the base URL. Offline prefers the inline text from the arguments and
     * reads the cache only when that text is empty.
     */
    fun loadBaseUrl() {
        if (isDeviceOffline) {
            if (text.isEmpty()) {
                openCachedLegalDocument(baseUrl)
            } else {
                view.loadUrlWithData(baseUrl, text)
            }
        } else {
            view.loadUrl(baseUrl)
        }
    }

    fun hideOrShowPdfSharingMenuItem() {
        initCachedLegalPdfEventually(cachedStoreManager.getPdfLinks(getBrandingName()))

        if (cachedLegalPdfLink != null) {
            view.showPdfSharingIcon()
        } else {
            view.hidePdfSharingIcon()
        }
    }

    /**
     * Keeps the first link whose language equals the system language. With no match or an empty
     * array the field becomes null, and hideOrShowPdfSharingMenuItem then hides the share icon.
     */
    fun initCachedLegalPdfEventually(cachedLegalPdfArray: Array<CachedLegalPdfLink>) {
        val deviceLanguage = getSystemDefaultLanguage()

        cachedLegalPdfLink = cachedLegalPdfArray.firstOrNull { it.language == deviceLanguage }
    }

    fun getBrandingName(): String = PrireRoApplication.instance.brandingName()

    /**
     * Returning true tells the view the URL was handled here. Offline is checked first, so offline
     * even PDF links go to the cache. Online non-PDF URLs return false so the web view loads them
     * itself.
     */
    override fun onOverrideUrlLoading(url: String): Boolean {
        return when {
            isDeviceOffline -> {
                openCachedLegalDocument(url)
                true
            }
            url.endsWith(PDF_FILE_EXT) -> {
                view.loadUrlInCustomTabs(url)
                true
            }
            else -> false
        }
    }

    fun openCachedLegalDocument(baseUrl: String?) {
        // Only the second component of the returned pair is used, and the first is ignored.
        val (_, cachedDocuments) = cachedStoreManager.getHtmlDocument(baseUrl!!)

        // Content is shown if any cached document is in the device language or in the US-English
        // language ("en"). Otherwise a localized offline alert is shown.
        if (cachedDocuments.any { it.language == getSystemDefaultLanguage() || it.language == Locale.US.language }) {
            val htmlContent = getHtmlContentDependingFromDeviceLanguage(getSystemDefaultLanguage(), cachedDocuments)

            view.loadUrlWithData(baseUrl, htmlContent)

        } else {
            val localizedAction = LegalSdk.localizer()
            view.showOfflineAlertDialog(
                    localizedAction.translate(ALERT_DIALOG_TITLE_I18N_KEY),
                    localizedAction.translate(ALERT_DIALOG_MESSAGE_I18N_KEY),
                    localizedAction.translate(ALERT_DIALOG_OK_I18N_KEY)
            )
        }
    }

    /**
     * Example: with device language "de" and cached "en" and "de" documents, the "de" content is
     * returned. With only "en" cached, the "de" filter is empty and the "en" document is used.
     */
    fun getHtmlContentDependingFromDeviceLanguage(selectedLanguage: String, cachedLegalDocumentDataList: List<CachedLegalDocumentData>): String {

        val cachedDocumentsWithSelectedLanguage =
                cachedLegalDocumentDataList.filter { it.language == selectedLanguage }

        // If no cached documents for selected language search for cached documents with EN language
        val cachedDocumentsFinded = when {
            cachedDocumentsWithSelectedLanguage.isNotEmpty() -> cachedDocumentsWithSelectedLanguage

            else -> cachedLegalDocumentDataList.filter {
                it.language == Locale.US.language
            }
        }
        // openCachedLegalDocument calls this only when the device language or the US-English
        // language matches a cached document, so first() finds one.
        return cachedDocumentsFinded.first().htmlContent
    }


    override fun shareMenuItemClicked() {
        shareCachedPdfFile()
    }

    /**
     * Does nothing when no matching PDF link was found. The file name comes from the SDK's name
     * generator, and the file is shared only if it already exists in the cache directory.
     */
    fun shareCachedPdfFile() {

        cachedLegalPdfLink ?: return

        val pdfFileName = LegalSdk.pdfNameGenerator().generatePdfName(cachedLegalPdfLink!!)

        val filePath = File(getCacheDir(), pdfFileName)

        if (filePath.exists()) {
            view.sharePdfFile(filePath)
        }
    }

    /**
     * Uses the external cache directory while external storage is mounted, and the internal cache
     * directory otherwise.
     */
    fun getCacheDir(): File {
        val context = PrireRoApplication.instance.applicationContext
        return when (Environment.getExternalStorageState()) {
            Environment.MEDIA_MOUNTED -> context.externalCacheDir!!
            else -> context.cacheDir
        }
    }

    fun getSystemDefaultLanguage(): String {
        return LocaleInfo.systemLanguage()
    }

    companion object {
        const val TITLE_POLICY_ARG = "title_policy_arg"
        const val TEXT_POLICY_ARG = "text_policy_arg"
        const val BASE_URL_POLICY_ARG = "url_policy_arg"

        const val PDF_FILE_EXT = ".pdf"

        const val ALERT_DIALOG_TITLE_I18N_KEY = "general.legal_document_load_error.title"
        const val ALERT_DIALOG_MESSAGE_I18N_KEY = "general.legal_document_load_error.body"
        const val ALERT_DIALOG_OK_I18N_KEY = "general.ok"
    }
}
