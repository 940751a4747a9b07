/*
 * Subclassing TypeReference keeps NoteDocument visible at runtime for Jackson's type resolution.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument

class ReadNoteDocumentTypeReference : TypeReference<NoteDocument>()
