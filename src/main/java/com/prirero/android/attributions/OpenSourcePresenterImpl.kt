package com.prirero.android.attributions

import android.content.Context
import android.content.res.Resources
import com.prirero.android.attributions.data.BlackDuckLicenses
import com.prirero.android.attributions.data.Component
import com.prirero.android.utils.ObjectMapperFactory
import java.io.InputStream
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import common.AppCoroutineScope
import common.Branding
import o.AppLogger

class OpenSourcePresenterImpl(val context: Context,
                              val view: OpenSourceContract.OpenSourceView) :
        OpenSourceContract.OpenSourcePresenter {

    companion object {
        const val ASSETS_LICENSE_JSON = "licenses.json"
        const val LINES_BREAK_HTML = "<br><br>"
        const val TITLE_KEY_I18N = "foss.title"
    }

    /**
     * Set only by populateAdapter, so the text getters throw UninitializedPropertyAccessException
     * if they run before loading completes.
     */
    private lateinit var blackDuckLicenses: BlackDuckLicenses
    /**
     * Decides what backButtonClicked does: true returns to the list, false dismisses.
     */
    private var showingDetails = false

    init {
        loadFossLicenses(context)
    }

    /**
     * withContext runs the closure on the given dispatcher and suspends until it returns;
     * populateAdapter then runs in AppCoroutineScope's own context.
     */
    fun loadFossLicenses(context: Context, dispatcher: CoroutineDispatcher = Dispatchers.IO) {
        AppCoroutineScope.scope.launch {
            val licensesInfo = withContext(
                    dispatcher,
                    OpenSourcePresenterImplLoadFossLicensesBlackDuckLicensesClosure1x1(this@OpenSourcePresenterImpl, context)
            )
            populateAdapter(licensesInfo)
        }
    }

    fun populateAdapter(licensesInfo: BlackDuckLicenses) {
        this.blackDuckLicenses = licensesInfo
        view.initAdapter(this.blackDuckLicenses.componentLicenses)
    }

    fun getFossLibsLicensesInputStream(resources: Resources): InputStream =
            resources.assets.open(ASSETS_LICENSE_JSON)

    /**
     * Any read or mapping failure is logged and gives a default-built BlackDuckLicenses, so
     * loading never throws from here.
     */
    fun parseResourceInputStreamToBlackDuckLicenses(resourceInputStream: InputStream): BlackDuckLicenses {
        return try {
            ObjectMapperFactory
                    .create()
                    .readValue(resourceInputStream, BlackDuckLicenses::class.java)
        } catch (e: Exception) {
            logError(e)
            BlackDuckLicenses()
        }
    }

    override fun viewReady() {
        view.displayToolbarTitle(findBrandingTranslation(
                TITLE_KEY_I18N,
                TITLE_KEY_I18N
        ))
        view.displayFossList()
    }

    override fun fossItemClicked(component: Component) {
        showingDetails = true
        view.hideFossList()
        val licenseText = assembleLicenseText(component)
        view.displayFossDetail(licenseText)
        view.displayToolbarTitle(component.projectName)
    }

    fun assembleLicenseText(component: Component): String {
        return  getLicenseText(component) + LINES_BREAK_HTML +
                getCopyrightText(component) + LINES_BREAK_HTML +
                getNoticeText(component) + LINES_BREAK_HTML
    }

    fun getLicenseText(component: Component): String {
        // first() throws NoSuchElementException when no license text lists this component;
        // matching relies on Component equality.
        return blackDuckLicenses.licenseTexts.filter { it.components.contains(component) }.first().text
    }

    fun getCopyrightText(component: Component): String {
        val sb: StringBuilder = StringBuilder()
        // Matched by project name; only the first match's texts are used, appended with no
        // separator between them.
        val componentCopyrightTexts = blackDuckLicenses.componentCopyrightTexts.filter { it.componentProjectName.equals(component.projectName) }
        if (componentCopyrightTexts.isNotEmpty()) {
            componentCopyrightTexts.first().copyrightTexts.forEach {
                sb.append(it)
            }
        }
        return sb.toString()
    }

    fun getNoticeText(component: Component): String {
        // Returns the first matching notice, or an empty string when none matches.
        val componentNoticeTexts = blackDuckLicenses.componentNoticeTexts.filter { it.componentProjectName.equals(component.projectName) }
        if (componentNoticeTexts.isNotEmpty()) {
            return componentNoticeTexts.first().noticeText
        }
        return ""
    }

    override fun closeButtonClicked() {
        view.dismissView()
    }

    override fun backButtonClicked() {
        if (showingDetails) {
            view.hideFossDetail()
            view.displayFossList()
            view.displayToolbarTitle(findBrandingTranslation(
                    TITLE_KEY_I18N,
                    TITLE_KEY_I18N
            ))
            showingDetails = false
        } else {
            closeButtonClicked()
        }
    }

    fun findBrandingTranslation(key: String, defaultKey: String): String {
        return Branding.translate(key, defaultKey)
    }

    fun logError(e: Throwable) {
        AppLogger.error(e)
    }

    /**
     * Changes the mode without updating the view, so the screen and the flag can differ.
     */
    fun setShowingDetails(details: Boolean) {
        showingDetails = details
    }
}
