/*
 * Jackson type token for an array of CachedLegalPdfLink, so reads keep the element type.
 */
package com.prirero.android.legalrequirements

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.legalrequirements.data.CachedLegalPdfLink

class CachedLegalDocumentsStoreManagerClosure2 : TypeReference<Array<CachedLegalPdfLink>>()
