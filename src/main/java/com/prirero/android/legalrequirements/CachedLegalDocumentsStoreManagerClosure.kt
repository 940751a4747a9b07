/*
 * Jackson type token that captures CachedLegalDocumentLink, for reads that need the full type.
 */
package com.prirero.android.legalrequirements

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.legalrequirements.data.CachedLegalDocumentLink

class CachedLegalDocumentsStoreManagerClosure : TypeReference<CachedLegalDocumentLink>()
