/*
 * Fetches legal-requirement lists, cached legal documents with their PDFs, and an event-list
 * document link from the backend, and keeps accepted requirement IDs and ETags in encrypted shared
 * preferences. Each request builds a URL from baseUrl() and the brand, adds language and platform
 * headers from getHeaders(), and hands an OkHttp Callback to HttpRequest.execute. Responses are
 * routed by status code into the manage* methods, which parse with Jackson and then notify a
 * callback, write to preferences, or write to CachedLegalDocumentsStoreManager. The
 * cached-document flow is chained: the document list response triggers one conditional download
 * per PDF link. Per-PDF ETags live in the store manager, while the document-list ETag lives in
 * shared preferences.
 */
package com.prirero.android.legalrequirements

import android.content.SharedPreferences
import android.os.Environment
import android.os.Handler
import android.os.Looper
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.legalrequirements.data.CachedLegalDocumentData
import com.prirero.android.legalrequirements.data.CachedLegalDocumentLink
import com.prirero.android.legalrequirements.data.CachedLegalDocumentsContainer
import com.prirero.android.legalrequirements.data.CachedLegalPdfLink
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.legalrequirements.data.LegalRequirements
import com.prirero.android.legalrequirements.LegalRequirementsManager.LoadLegalRequirementsCallback
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.analytics.events.LegalRequirementEvent
import o.EventTracker
import common.AppContextProvider
import common.HttpRequest
import common.baseUrl
import common.openEncryptedPreferences
import o.AppLogger
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.File
import java.io.IOException
import java.net.MalformedURLException
import java.nio.charset.CharacterCodingException
import java.util.Locale

/**
 * Both constructor values are state shared by every method: sharedPreferences holds accepted IDs,
 * the event-list link and the document-list ETag, and cachedStoreManager receives parsed links and
 * per-PDF ETags.
 */
class LegalRequirementsManagerImpl(
    private val sharedPreferences: SharedPreferences = openEncryptedPreferences(ENCRYPTED_SHARED_PREFERENCES),
    private val cachedStoreManager: CachedLegalDocumentsStoreManager
) : LegalRequirementsManager {

    /**
     * Bound to the main looper, so every LoadLegalRequirementsCallback method posted through it
     * runs on the main thread, whatever thread the OkHttp callback arrives on.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    companion object {
        // App-level and event-level accepted IDs are kept under separate keys, so clearing the
        // event set leaves the app set untouched.
        const val APP_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF = "infiniti_app_legal_requirements_accepted_ids"
        const val EVENT_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF = "infiniti_event_legal_requirements_accepted_ids"
        const val LEGAL_REQUIREMENTS_SERVICES_URL = "legal/requirements/"

        const val CACHED_LEGAL_DOCUMENTS_SERVICE_URL = "legal/documents/"
        const val LEGAL_EVENT_LIST_URL_PREF = "infiniti_legal_event_list_url"
        // Sent back as If-None-Match on the next document-list request; it holds an empty string
        // when never set or when the server sent no etag header.
        const val CACHED_LEGAL_DOCUMENTS_ETAG_PREF = "infiniti_cached_legal_documents_etag"
        // Stored as a PDF's ETag when its 200 response carries no etag header;
        // makePdfDocumentRequest checks for this value before sending a request.
        const val NO_ETAG = "no_etag"

        const val ANDROID_VERSION_GET_PARAM = "android_version"
        const val PLATFORM_HEADER = "android"

        private const val ENCRYPTED_SHARED_PREFERENCES = "legal_encrypted_shared_prefs"
    }

    /**
     * A new map is built on each call, so callers can add entries such as If-None-Match without
     * touching other requests.
     */
    fun getHeaders(): HashMap<String, String> {
        val locale = getLocaleDefaultWithDashInsteadOfUnderscore()
        val headers = hashMapOf(
            "Accept-Language" to locale,
            "platform" to PLATFORM_HEADER
        )

        return headers
    }

    /**
     * Locale.toString() joins parts with underscores; for example "en_US" becomes "en-US", the
     * form used for the Accept-Language header.
     */
    fun getLocaleDefaultWithDashInsteadOfUnderscore(): String {
        val locale = Locale.getDefault().toString()
        return locale.replace('_', '-')
    }

    override fun getLegalRequirementsForBrand(
        brand: String,
        callback: LoadLegalRequirementsCallback,
        callerClassName: String
    ) {
        // Analytics event carrying the calling class name
        val analytics = EventTracker.instance
        val event = LegalRequirementEvent(callerClassName)
        // The event is tracked only when it passes validation and do-not-track is off; the request
        // below is made either way.
        if (EventTracker.isValid(event) && !EventTracker.isDoNotTrack) {
            analytics.track(event)
        }

        // An empty short code selects the brand-only URL in getLegalRequirementsUrl.
        makeLegalRequirementsRequest(brand, "", callback)
    }

    override fun getLegalRequirementsForBrandAndShortCode(
        brand: String,
        shortCode: String,
        callback: LoadLegalRequirementsCallback,
        callerClassName: String
    ) {
        // Analytics event carrying the calling class name
        val analytics = EventTracker.instance
        val event = LegalRequirementEvent(callerClassName)
        // Same tracking rule as getLegalRequirementsForBrand; tracking never blocks the request.
        if (EventTracker.isValid(event) && !EventTracker.isDoNotTrack) {
            analytics.track(event)
        }
        makeLegalRequirementsRequest(brand, shortCode, callback)
    }

    /**
     * The outcome reaches the caller only through the callback. If execute throws
     * MalformedURLException or CharacterCodingException, the error is logged and no callback
     * method is called.
     */
    fun makeLegalRequirementsRequest(
        brand: String,
        shortCode: String,
        callback: LoadLegalRequirementsCallback
    ) {
        val url = getLegalRequirementsUrl(brand, shortCode)
        val headers = getHeaders()

        val request = HttpRequest(url, headers)
        try {
            request.execute(null, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // Network failures are reposted to the main thread before the caller's
                    // callback is called.
                    mainHandler.post {
                        callback.onDownloadFailed(e)
                    }
                }

                override fun onResponse(call: Call, response: Response) {
                    manageResponseErrorCode(response, callback)
                }
            })
        } catch (e: MalformedURLException) {
            showErrorLog(e)
        } catch (e: CharacterCodingException) {
            showErrorLog(e)
        }
    }

    /**
     * For example, brand "b" with short code "" gives baseUrl() + "legal/requirements/b", and with
     * short code "s" gives baseUrl() + "legal/requirements/b/s".
     */
    fun getLegalRequirementsUrl(brand: String, shortCode: String): String {
        val requirementUrl = if (shortCode.isEmpty()) {
            baseUrl() + LEGAL_REQUIREMENTS_SERVICES_URL + brand
        } else {
            baseUrl() + LEGAL_REQUIREMENTS_SERVICES_URL + brand + "/" + shortCode
        }
        return requirementUrl
    }

    /**
     * Maps the status to exactly one callback call, posted to the main thread. A 200 whose body
     * parses to no requirements is reported as missing, the same as a 404. Because parse errors
     * also yield an empty list, a 200 with bad JSON ends in onDownloadMissing as well.
     */
    private fun manageResponseErrorCode(response: Response, callback: LoadLegalRequirementsCallback) {
        when (response.code) {
            200 -> {
                val requirements: ArrayList<LegalRequirement> = parseLegalRequirementsResponse(response)
                if (requirements.isNotEmpty()) {
                    mainHandler.post {
                        callback.onDownloadSuccess(requirements)
                    }
                } else {
                    mainHandler.post {
                        callback.onDownloadMissing()
                    }
                }
            }
            404 -> {
                mainHandler.post {
                    callback.onDownloadMissing()
                }
            }
            500 -> {
                mainHandler.post {
                    callback.onDownloadFailed(Throwable("500 - Internal Server error"))
                }
            }
            else -> {
                mainHandler.post {
                    // For example, a 403 is reported as "Unknown fail reason. http code:403".
                    callback.onDownloadFailed(Throwable("Unknown fail reason. http code:" + response.code))
                }
            }
        }
        // Runs after every branch, so the response body is released even when the callback is only
        // queued.
        closeResponse(response)
    }

    /**
     * Execute a trigger to update Cached Legal Documents
     */
    fun makeCachedLegalDocumentRequest(brand: String, callerClassName: String) {
        // Analytics event carrying the calling class name
        val analytics = EventTracker.instance
        val event = LegalRequirementEvent(callerClassName)
        if (EventTracker.isValid(event) && !EventTracker.isDoNotTrack) {
            analytics.track(event)
        }

        val url = getCachedLegalDocumentsUrl(brand)
        val headers = HashMap<String, String>(getHeaders())
        // Before any document list has been stored this sends an empty value, so a first request
        // cannot be answered with 304.
        headers["If-None-Match"] = getCachedDocumentLegalUrlETag()

        val request = HttpRequest(url, headers)
        val requestData = HashMap<String, String>()
        requestData[ANDROID_VERSION_GET_PARAM] = "2.17.0+1"
        try {
            // Failures here are only logged: this request has no caller callback, and the store
            // keeps whatever it held before.
            request.execute(requestData, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    showErrorLog(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    manageCachedLegalDocumentResponse(response, cachedStoreManager)
                }
            })
        } catch (e: MalformedURLException) {
            showErrorLog(e)
        } catch (e: CharacterCodingException) {
            showErrorLog(e)
        }
    }

    /**
     * The order inside the 200 branch matters. The store is cleared only after parsing succeeds,
     * and the new ETag is saved only after the new links are stored. A parse failure therefore
     * leaves both the old content and the old ETag, so the next request fetches the full list
     * again.
     */
    fun manageCachedLegalDocumentResponse(
        response: Response,
        cachedStoreManager: CachedLegalDocumentsStoreManager
    ) {
        when (response.code) {
            200 -> {
                val linksResponse = try {
                    parseCachedLegalDocumentResponse(response)
                } catch (e: Exception) {
                    closeResponse(response)
                    return
                }
                // Replaces rather than merges: links that are missing from the new response do not
                // survive.
                cachedStoreManager.clear()
                storeCachedLegalDocumentLinks(linksResponse.first, cachedStoreManager)
                storeCachedLegalPdfLinks(linksResponse.second, cachedStoreManager)
                // With no etag header an empty string is stored, so the next request behaves like
                // a first request.
                storeCachedDocumentLegalUrlETag(response.header("etag") ?: "")
                // PDF downloads start only after the new PDF links are stored, and they run on
                // their own callbacks after this method returns.
                makePdfDocumentRequest(linksResponse.second, cachedStoreManager)
            }
            500 -> {
                showErrorLog(Exception("500 - Internal Server error"))
            }
            404 -> {
                showErrorLog(Exception("404"))
            }
            304 -> {
                // A 304 answers the If-None-Match sent earlier; the stored links, PDFs and ETags
                // all stay as they were.
                AppLogger.info("No data changes on the server")
            }
            else -> {
                showErrorLog(Exception("Unknown fail reason. http code: " + response.code))
            }
        }
        closeResponse(response)
    }

    /**
     * Execute a trigger to update Event List Legal Document Url
     */
    fun makeEventListLegalDocumentRequest(brand: String) {
        val url = getEventListLegalDocumentsUrl(brand)
        val headers = getHeaders()

        val requestData = HashMap<String, String>()
        requestData[ANDROID_VERSION_GET_PARAM] = "2.17.0+1"

        val request = HttpRequest(url, headers)
        try {
            request.execute(requestData, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    showErrorLog(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    manageEventListLegalDocumentResponse(response)
                }
            })
        } catch (e: MalformedURLException) {
            showErrorLog(e)
        } catch (e: CharacterCodingException) {
            showErrorLog(e)
        }
    }

    /**
     * Issues one conditional GET per PDF link, using that PDF's stored ETag as If-None-Match, so
     * unchanged files come back as 304 and are not downloaded again.
     */
    fun makePdfDocumentRequest(
        cachedLegalPdfLinks: ArrayList<CachedLegalPdfLink>,
        cachedStoreManager: CachedLegalDocumentsStoreManager
    ) {
        for (cachedLegalPdfLink in cachedLegalPdfLinks) {
            val pdfName = generatePdfName(cachedLegalPdfLink)
            val headers = HashMap<String, String>(getHeaders())

            val pdfETag = getCachedPdfLegalUrlETag(cachedStoreManager, pdfName)
            // When the stored ETag equals NO_ETAG the method returns, so no request is made for
            // this link or for any later link in the list.
            if (pdfETag == NO_ETAG) return
            headers["If-None-Match"] = pdfETag

            val request = HttpRequest(cachedLegalPdfLink.pdfUrl, headers)
            try {
                request.execute(null, object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        showErrorLog(e)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        manageCachedPdfDocumentResponse(cachedLegalPdfLink, response, cachedStoreManager)
                    }
                })
            } catch (e: MalformedURLException) {
                showErrorLog(e)
            } catch (e: CharacterCodingException) {
                showErrorLog(e)
            }
        }
    }

    /**
     * Any status other than 200, including a 304, closes the response and keeps the existing file
     * and ETag. On a 200 the file is written first and the ETag second; the first etag header
     * value is used, and NO_ETAG is stored when the header is absent.
     */
    fun manageCachedPdfDocumentResponse(
        cachedLegalPdfLink: CachedLegalPdfLink,
        response: Response,
        cachedStoreManager: CachedLegalDocumentsStoreManager
    ) {
        val pdfName = generatePdfName(cachedLegalPdfLink)
        if (response.code != 200) {
            closeResponse(response)
            return
        }
        savePdfFileOnCacheDir(pdfName, response)
        if (response.header("etag") != null) {
            storeCachedPdfLegalUrlETag(cachedStoreManager, pdfName, response.headers("etag")[0])
        } else {
            storeCachedPdfLegalUrlETag(cachedStoreManager, pdfName, NO_ETAG)
        }
    }

    /**
     * Prefixing the language keeps same-named files apart. For example, language "de" with a
     * pdfUrl ending in "files/terms.pdf" gives "de_terms.pdf".
     */
    fun generatePdfName(cachedLegalPdfLink: CachedLegalPdfLink): String =
        "${cachedLegalPdfLink.language}_${cachedLegalPdfLink.pdfUrl.split("/").last()}"

    /**
     * The name is checked against the cache directory before anything is written. For example, a
     * language of "../x" yields "../x_terms.pdf", whose canonical path falls outside the cache
     * directory, so the file is rejected and only the error is logged.
     */
    fun savePdfFileOnCacheDir(pdfName: String, response: Response) {
        val inputStream = response.body?.byteStream()
        val cacheDir = getCacheDir()
        val file = File(cacheDir, pdfName)
        if (!file.canonicalPath.startsWith(cacheDir.canonicalPath + File.separator)) {
            showErrorLog(IOException("Invalid PDF file name: $pdfName"))
            return
        }
        // A response with no body writes nothing and throws nothing.
        inputStream?.let { file.copyInputStreamToFile(inputStream) }
    }

    /**
     * Uses the external cache directory while external storage is mounted and the internal one
     * otherwise, so the same pdfName can resolve to different locations across calls.
     */
    fun getCacheDir(): File {
        val context = AppContextProvider.getInstance().applicationContext
        return when {
            Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED -> context.externalCacheDir!!
            else -> context.cacheDir
        }
    }

    fun storeCachedLegalPdfLinks(
        cachedLegalPdfLinks: ArrayList<CachedLegalPdfLink>,
        cachedStoreManager: CachedLegalDocumentsStoreManager
    ) {
        // The links are keyed by the app's branding name, not by the brand passed to the request.
        cachedStoreManager.storePdfLinks(getBrandingName(), cachedLegalPdfLinks.toTypedArray())
    }

    fun getBrandingName(): String = AppContextProvider.getInstance().getBrandingName()

    /**
     * Parse or store errors are logged rather than thrown, so the previously stored link stays in
     * place on failure.
     */
    fun manageEventListLegalDocumentResponse(response: Response) {
        when (response.code) {
            200 -> {
                try {
                    val url: String = parseEventListLegalDocumentResponse(response)
                    storeEventListLegalDocumentLink(url)
                } catch (e: Exception) {
                    showErrorLog(e)
                }
            }
            500 -> {
                showErrorLog(Exception("500 - Internal Server error"))
            }
            404 -> {
                showErrorLog(Exception("404"))
            }
            else -> {
                showErrorLog(Exception("Unknown fail reason. http code: " + response.code))
            }
        }
        closeResponse(response)
    }

    /**
     * Returns "" when the body is absent or "url" is JSON null; that empty string is then stored
     * as the link.
     */
    fun parseEventListLegalDocumentResponse(response: Response): String {
        var url = ""
        if (response.body != null) {
            val objectMapper = ObjectMapperFactory.getObjectMapper()
            val jsonNode = objectMapper.readValue(response.body!!.string(), JsonNode::class.java)
            if (!jsonNode.get("url").isNull) {
                url = jsonNode.get("url").asText()
            }
        }
        return url
    }

    /**
     * Expects a container with listOfLinks and an optional listOfPdf. A missing body is logged and
     * yields two empty lists without an exception, and the caller then clears the store and stores
     * nothing.
     */
    fun parseCachedLegalDocumentResponse(response: Response): Pair<ArrayList<CachedLegalDocumentLink>, ArrayList<CachedLegalPdfLink>> {
        var linksListResult: ArrayList<CachedLegalDocumentLink> = ArrayList()
        var pdfListResult: ArrayList<CachedLegalPdfLink> = ArrayList()
        if (response.body != null) {
            try {
                val objectMapper = ObjectMapperFactory.getObjectMapper()
                // Any failure while parsing is reported and rethrown, so on a 200 the store is
                // left as it is.
                val cachedLegalDocumentResponse: CachedLegalDocumentsContainer = objectMapper.readValue(
                    response.body!!.bytes(),
                    CachedLegalDocumentsContainer::class.java
                )
                // Links are parsed before PDFs, so an error in the links data means the PDF data
                // is never read.
                linksListResult = parseCachedLegalDocumentLinks(cachedLegalDocumentResponse.listOfLinks)
                pdfListResult = parseCachedLegalPdfLinks(cachedLegalDocumentResponse.listOfPdf)
            } catch (e: Exception) {
                showErrorLog(e)
                throw e
            }
        } else {
            showErrorLog(Exception("Legal Document response body is NULL!"))
        }
        return Pair(linksListResult, pdfListResult)
    }

    /**
     * Expects an object keyed by language whose values are objects of key to text. For example,
     * {"en":{"terms":"x"}} gives one CachedLegalDocumentLink("en",
     * [CachedLegalDocumentData("terms","x")]). A non-object node has no fields and yields an empty
     * list.
     */
    fun parseCachedLegalDocumentLinks(listOfLinksJsonNode: JsonNode): ArrayList<CachedLegalDocumentLink> {
        val cachedLegalDocumentLinks: MutableList<CachedLegalDocumentLink> = ArrayList()
        val listOfLinksFields = listOfLinksJsonNode.fields()

        while (listOfLinksFields.hasNext()) {
            val listOfLinksFieldsNext = listOfLinksFields.next()

            val language: String = listOfLinksFieldsNext.key
            val listOfHTMLs: ArrayList<CachedLegalDocumentData> =
                parseCachedLegalDocumentData(listOfLinksFieldsNext.value)
            cachedLegalDocumentLinks.add(
                CachedLegalDocumentLink(
                    language,
                    listOfHTMLs
                )
            )
        }

        return ArrayList(cachedLegalDocumentLinks)
    }

    /**
     * Every value is read with asText(), so a nested object or array value becomes an empty string
     * rather than an error.
     */
    fun parseCachedLegalDocumentData(htmlDataTranslationsJsonNode: JsonNode): ArrayList<CachedLegalDocumentData> {
        val setOfHTMLLinks: MutableList<CachedLegalDocumentData> = ArrayList()
        val htmlDataTranslationsJsonFields = htmlDataTranslationsJsonNode.fields()

        while (htmlDataTranslationsJsonFields.hasNext()) {
            val htmlDataTranslationsJsonNext = htmlDataTranslationsJsonFields.next()

            val htmlDataTranslationsKey: String = htmlDataTranslationsJsonNext.key
            val htmlDataTranslationsValue: String = htmlDataTranslationsJsonNext.value.asText()
            setOfHTMLLinks.add(
                CachedLegalDocumentData(
                    htmlDataTranslationsKey,
                    htmlDataTranslationsValue
                )
            )
        }

        return ArrayList(setOfHTMLLinks)
    }

    /**
     * A missing listOfPdf gives an empty list, so no PDF downloads follow. Each language key maps
     * to a single PDF URL.
     */
    fun parseCachedLegalPdfLinks(listOfPdfJsonNode: JsonNode?): ArrayList<CachedLegalPdfLink> {
        if (listOfPdfJsonNode != null) {
            val listOfPdfs: MutableList<CachedLegalPdfLink> = ArrayList()
            val listOfPdfFields = listOfPdfJsonNode.fields()

            while (listOfPdfFields.hasNext()) {
                val listOfPdfFieldsNext = listOfPdfFields.next()

                val language: String = listOfPdfFieldsNext.key
                val pdfUrl: String = listOfPdfFieldsNext.value.asText()
                listOfPdfs.add(
                    CachedLegalPdfLink(
                        language,
                        pdfUrl
                    )
                )
            }

            return ArrayList(listOfPdfs)
        } else {
            return ArrayList(0)
        }
    }

    fun storeCachedLegalDocumentLinks(
        cachedLegalDocumentLinks: ArrayList<CachedLegalDocumentLink>,
        cachedStoreManager: CachedLegalDocumentsStoreManager
    ) {
        // Links are stored one per language, in the order the JSON fields were read.
        for (link in cachedLegalDocumentLinks) {
            cachedStoreManager.storeHtmlDocument(link)
        }
    }

    fun storeEventListLegalDocumentLink(eventListDocumentUrl: String) {
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        val editor = sharedPreferences.edit()
        editor.putString(LEGAL_EVENT_LIST_URL_PREF, eventListDocumentUrl)
        editor.apply()
    }

    fun getStoredEventListLegalDocumentLink(): String? {
        // Returns "" until a link has been stored.
        return sharedPreferences.getString(LEGAL_EVENT_LIST_URL_PREF, "")
    }

    fun storeCachedDocumentLegalUrlETag(etag: String) {
        val editor = sharedPreferences.edit()
        editor.putString(CACHED_LEGAL_DOCUMENTS_ETAG_PREF, etag)
        editor.apply()
    }

    fun getCachedDocumentLegalUrlETag(): String =
        sharedPreferences.getString(CACHED_LEGAL_DOCUMENTS_ETAG_PREF, "") ?: ""

    /**
     * putStringSet replaces the whole stored set, so adding one ID means reading the current set,
     * extending it and writing it back.
     */
    override fun storeAppLegalRequirementsAcceptedIds(legalRequirementIds: Set<String>) {
        val editor = sharedPreferences.edit()
        editor.putStringSet(APP_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF, legalRequirementIds)
        editor.apply()
    }

    /**
     * Returns a new HashSet, so callers may modify it without touching the instance held by
     * SharedPreferences; when nothing is stored it returns an empty set, not null.
     */
    override fun getAppLegalRequirementsAcceptedIds(): Set<String> {
        val idsSet = sharedPreferences.getStringSet(APP_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF, null)
        if (idsSet != null) {
            return HashSet(idsSet)
        } else {
            return HashSet()
        }
    }

    override fun storeEventLegalRequirementsAcceptedIds(legalRequirementIds: Set<String>) {
        val editor = sharedPreferences.edit()
        editor.putStringSet(EVENT_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF, legalRequirementIds)
        editor.apply()
    }

    override fun getEventLegalRequirementsAcceptedIds(): Set<String> {
        val idsSet = sharedPreferences.getStringSet(EVENT_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF, null)
        if (idsSet != null) {
            return HashSet(idsSet)
        } else {
            return HashSet()
        }
    }

    /**
     * Removing the key makes getEventLegalRequirementsAcceptedIds return an empty set; the
     * app-level IDs are not affected.
     */
    override fun clearEventLegalRequirementsAcceptedIds() {
        val editor = sharedPreferences.edit()
        editor.remove(EVENT_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF)
        editor.apply()
    }

    /**
     * Keyed by the name from generatePdfName, so the same file name under two languages gets two
     * ETags.
     */
    fun storeCachedPdfLegalUrlETag(cachedStoreManager: CachedLegalDocumentsStoreManager, pdfName: String, eTag: String) {
        cachedStoreManager.storeETag(pdfName, eTag)
    }

    fun getCachedPdfLegalUrlETag(cachedStoreManager: CachedLegalDocumentsStoreManager, pdfName: String): String =
        cachedStoreManager.getETag(pdfName)

    /**
     * For example, brand "b" gives baseUrl() + "legal/documents/b/cache-all".
     */
    fun getCachedLegalDocumentsUrl(brand: String): String =
        baseUrl() + CACHED_LEGAL_DOCUMENTS_SERVICE_URL + brand + "/cache-all"

    /**
     * Shares the documents path with getCachedLegalDocumentsUrl; only the last segment differs.
     */
    fun getEventListLegalDocumentsUrl(brand: String): String =
        baseUrl() + CACHED_LEGAL_DOCUMENTS_SERVICE_URL + brand + "/event-list"

    /**
     * Any error, including a missing body, is logged and turned into an empty list, which
     * manageResponseErrorCode reports as missing.
     */
    fun parseLegalRequirementsResponse(response: Response): ArrayList<LegalRequirement> {
        try {
            val objectMapper = ObjectMapperFactory.getObjectMapper()
            val legalRequirements = objectMapper.readValue(response.body!!.string(), LegalRequirements::class.java)

            return ArrayList(legalRequirements.legalRequirements)
        } catch (e: Exception) {
            showErrorLog(e)
        }
        return ArrayList()
    }

    /**
     * Closing the body releases the underlying connection; a response without a body is skipped.
     */
    fun closeResponse(response: Response) {
        if (response.body != null) {
            response.body!!.close()
        }
    }

    /**
     * The one place where these flows report errors; none of them rethrow from here.
     */
    fun showErrorLog(exception: Exception) {
        AppLogger.error(exception)
    }
}
