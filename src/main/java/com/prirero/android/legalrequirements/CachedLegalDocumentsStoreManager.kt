package com.prirero.android.legalrequirements

import android.content.SharedPreferences
import com.prirero.android.legalrequirements.data.CachedLegalDocumentLink
import com.prirero.android.legalrequirements.data.CachedLegalPdfLink
import com.prirero.android.utils.ObjectMapperFactory
import o.AppContextHolder
import o.AppLogger

/**
 * Utilities for caching legal documents (HTML documents and links for PDF documents)
 */
class CachedLegalDocumentsStoreManager(
    private val sharedPreferences: SharedPreferences = AppContextHolder.preferences(
        CACHED_LEGAL_DOCUMENT_NAME
    )
) {

    companion object {
        private const val CACHED_LEGAL_DOCUMENT_NAME = "CachedLegalDocuments"
    }

    /**
     * Stores a html document link in a shared prefs file, keyed by its url.
     *
     * @param cachedLegalDocumentLink The CachedLegalDocumentLink instance to be
     * saved into the Shared Preference file.
     */
    fun storeHtmlDocument(cachedLegalDocumentLink: CachedLegalDocumentLink) {
        // Entries are keyed by the document url, so storing a link for the same url replaces the
        // earlier entry.
        val editor = sharedPreferences.edit()
        editor.putString(
            cachedLegalDocumentLink.url,
            ObjectMapperFactory.getObjectMapper().writeValueAsString(cachedLegalDocumentLink)
        )
        // apply writes asynchronously, so a read right after it sees the in-memory value even
        // before the disk write finishes.
        editor.apply()
    }

    /**
     * Retrieves a CachedLegalDocumentLink instance by passing its url to retrieve from the shared
     * preferences. If for any reason we do not have it in the shared preferences, we return a new
     * CachedLegalDocumentLink instance
     *
     * @param url The key (url) to retrieve the CachedLegalDocumentLink stored in the file
     * @return The CachedLegalDocumentLink instance for the corresponding url
     */
    fun getHtmlDocument(url: String): CachedLegalDocumentLink {
        val cachedLegalDocumentLink: CachedLegalDocumentLink?

        try {
            val cached = sharedPreferences.getString(url, null)
            cachedLegalDocumentLink = if (cached != null) {
                val mapper = ObjectMapperFactory.getObjectMapper()
                mapper.readValue(cached, CachedLegalDocumentsStoreManagerClosure())
            } else {
                null
            }
            // A url with no entry gives an empty CachedLegalDocumentLink instead of null.
            return cachedLegalDocumentLink ?: CachedLegalDocumentLink()
        } catch (e: Exception) {
            // A stored value that cannot be parsed is reported and treated as absent, so callers
            // always get a non-null link.
            AppLogger.error(e)
        }

        return CachedLegalDocumentLink()
    }

    /**
     * Stores an array of CachedLegalPdfLink instances in the Shared Preferences file.
     *
     * @param brandingName Used as a key for the array of CachedLegalPdfLink instances we want
     * to store.
     * @param cachedLegalPdfLinks Array of CachedLegalPdfLink instances we want to store
     * in the Shared Preferences file.
     */
    fun storePdfLinks(
        brandingName: String, cachedLegalPdfLinks: Array<CachedLegalPdfLink>
    ) {
        val editor = sharedPreferences.edit()
        // The whole array is serialised into one string under brandingName; storing again replaces
        // the earlier list instead of adding to it.
        editor.putString(
            brandingName, ObjectMapperFactory.getObjectMapper().writeValueAsString(cachedLegalPdfLinks)
        )
        editor.apply()
    }

    /**
     * Retrieves an array of CachedLegalPdfLink instances from the Shared Preferences file. This
     * is stored by the brandingName.
     *
     * @param brandingName Used as a key for the array of CachedLegalPdfLink instances we want
     * to get.
     * @return An array of CachedLegalPdfLink stored in the Shared Preferences file.
     */
    fun getPdfLinks(brandingName: String): Array<CachedLegalPdfLink> {
        var cachedLegalPdfLinks: Array<CachedLegalPdfLink>? = null

        try {
            val cached = sharedPreferences.getString(brandingName, null)
            if (cached != null) {
                val mapper = ObjectMapperFactory.getObjectMapper()
                cachedLegalPdfLinks = mapper.readValue(cached, CachedLegalDocumentsStoreManagerClosure2())
            }

            // A missing entry gives an empty array, so callers never receive null.
            return cachedLegalPdfLinks ?: arrayOf<CachedLegalPdfLink>()
        } catch (e: Exception) {
            // A parse failure is reported and also ends with an empty array.
            AppLogger.error(e)
        }

        return arrayOf<CachedLegalPdfLink>()
    }

    /**
     * Stores an etag under the given file name.
     *
     * @param fileName Used as a key for the corresponding etag which we store.
     * @param eTag The ETag we want to save into the Shared Preferences file.
     */
    fun storeETag(fileName: String, eTag: String) {
        val editor = sharedPreferences.edit()
        // ETags share this preferences file with the documents, so a fileName equal to a document
        // url or branding name would overwrite that entry.
        editor.putString(fileName, eTag)
        editor.apply()
    }

    /**
     * Retrieves the Etag stored under the given file name from the shared preferences.
     *
     * @param fileName Used as a key for the corresponding Etag which we want to get.
     * @return The ETag stored in the Shared Preferences file or an empty string if it is not found.
     */
    fun getETag(fileName: String): String {
        // The non-null default "" means a missing ETag comes back as an empty string, so the !!
        // does not throw in that case.
        return sharedPreferences.getString(fileName, "")!!
    }

    /**
     * Clears all the stored documents by removing all stored items in the shared preferences file.
     */
    fun clear() {
        val editor = sharedPreferences.edit()
        // Removes documents, PDF links and ETags together, since they all live in the same file.
        editor.clear()
        editor.apply()
    }
}
