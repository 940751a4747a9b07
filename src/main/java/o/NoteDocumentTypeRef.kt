/*
 * Concrete Jackson type token that captures NoteDocument as the decoding target for readValue.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument

class NoteDocumentTypeRef : TypeReference<NoteDocument>()
