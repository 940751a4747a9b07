/*
 * Gives Jackson the full generic type List<AppScriptButton> so element types survive conversion.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.AppScriptButton

class AppScriptButtonListTypeReference : TypeReference<List<AppScriptButton>>()
