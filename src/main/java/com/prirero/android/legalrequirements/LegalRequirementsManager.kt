/*
 * Contract for loading legal requirements asynchronously and for keeping the ids the user
 * accepted. A load reports through its callback. Accepted ids live in two separate sets, one for
 * the app and one for events, and only the event set can be cleared.
 */
package com.prirero.android.legalrequirements

import com.prirero.android.legalrequirements.data.LegalRequirement

/**
 * Loads the legal requirements of a brand (or of one event of it, by short code) and keeps the ids
 * of those the user accepted.
 */
interface LegalRequirementsManager {

    /**
     * A load's three outcomes: the list, a failure with its cause, or nothing to show.
     */
    interface LoadLegalRequirementsCallback {
        fun onDownloadSuccess(legalRequirements: ArrayList<LegalRequirement>)

        fun onDownloadFailed(error: Throwable)

        fun onDownloadMissing()
    }

    fun getLegalRequirementsForBrand(brand: String, callback: LoadLegalRequirementsCallback, callerClassName: String)

    fun getLegalRequirementsForBrandAndShortCode(
        brand: String,
        shortCode: String,
        callback: LoadLegalRequirementsCallback,
        callerClassName: String
    )

    fun storeAppLegalRequirementsAcceptedIds(legalRequirementIds: Set<String>)

    fun getAppLegalRequirementsAcceptedIds(): Set<String>

    fun storeEventLegalRequirementsAcceptedIds(legalRequirementIds: Set<String>)

    fun getEventLegalRequirementsAcceptedIds(): Set<String>

    fun clearEventLegalRequirementsAcceptedIds()
}
