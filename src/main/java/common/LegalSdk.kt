/*
 * Supplies the legal screens' dependencies: a new document store manager on each call, and the
 * localizer and legal requirements manager from the service locator.
 */
package common

import com.prirero.android.legalrequirements.CachedLegalDocumentsStoreManager
import com.prirero.android.legalrequirements.LegalRequirementsManagerImpl
import o.Localizer
import o.ServiceLocator

/** What the legal screens take from the app: the document cache, the texts and the cached PDFs' names. */
object LegalSdk {
    fun defaultStoreManager(): CachedLegalDocumentsStoreManager = CachedLegalDocumentsStoreManager()

    fun localizer(): Localizer = ServiceLocator.localizer()

    /**
     * The PDF name generator is the app's legal requirements manager itself.
     */
    fun pdfNameGenerator(): LegalRequirementsManagerImpl = ServiceLocator.legalRequirementsManager()
}
