/*
 * Another concrete Jackson type token that captures NoteDocument as the target type for readValue.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument

class NoteDocumentTypeRefSecond : TypeReference<NoteDocument>()
