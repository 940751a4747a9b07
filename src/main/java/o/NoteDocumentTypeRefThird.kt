/*
 * Jackson type token for NoteDocument, used by NoteFetchCoroutine when it observes stored
 * responses live.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument

class NoteDocumentTypeRefThird : TypeReference<NoteDocument>()
