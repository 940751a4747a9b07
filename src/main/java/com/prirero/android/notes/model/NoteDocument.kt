/*
 * Note document mapped to JSON with Jackson: body text, optional rich-text elements, a parent
 * document ID, and owner, type and timestamp metadata. The JsonProperty getters fill in defaults
 * when their backing field is null: the current event's user ID for the owner, NOTE_FP_TYPE for
 * the type, and the current time for both timestamps. Serialised output therefore always carries
 * these values, though the defaults are never written back to the fields. Rich-text elements are
 * polymorphic, and their subclass is chosen by their "type" property.
 */
package com.prirero.android.notes.model

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.fasterxml.jackson.annotation.JsonValue
import com.prirero.android.api.PrireRoDocument
import app.EventHolder
import org.joda.time.DateTime
import java.io.Serializable

open class NoteDocument : PrireRoDocument() {

    @get:JsonProperty("parent_doc_id")
    var parentDocId: String? = null

    @get:JsonProperty("body")
    var content: String? = null

    @JvmField
    protected var timestampEdited: Long? = null

    @JvmField
    protected var fpOwner: String? = null

    @JvmField
    protected var fpType: String? = null

    @JvmField
    protected var timestamp: Long? = null

    /**
     * Private, so code reads and writes it only through getNoteElements and setNoteElements.
     */
    @JsonProperty("rich_text_body")
    private var noteElements: MutableList<NoteElement>? = null

    @JsonProperty("fp_owner")
    internal fun getFpOwnerPersistent(): String? {
        // The fallback is looked up on each call from EventHolder's current event, so it follows
        // whichever event is current at serialisation time.
        return fpOwner ?: EventHolder.getInstance().currentEvent.userId
    }

    internal fun setDocumentOwnerPersistent(fpOwner: String?) {
        this.fpOwner = fpOwner
    }

    @JsonProperty("fp_type")
    internal fun getFpTypePersistent(): String? {
        // Reads the mutable companion field at call time, so reassigning NOTE_FP_TYPE changes the
        // default for every unset note.
        return fpType ?: NOTE_FP_TYPE
    }

    internal fun setFpTypePersistent(fpType: String?) {
        this.fpType = fpType
    }

    @JsonProperty("timestamp")
    internal fun getTimestampPersistent(): Long? {
        // Nothing is stored on fallback, so an unset timestamp yields a fresh current time on each
        // read, and two serialisations of the same note can differ.
        return timestamp ?: DateTime.now().millis
    }

    fun setTimestampPersistent(timestamp: Long?) {
        this.timestamp = timestamp
    }

    @JsonProperty("timestamp_edited")
    internal fun getTimestampEdited(): Long? {
        return timestampEdited ?: DateTime.now().millis
    }

    fun setTimestampEdited(timestampEdited: Long?) {
        this.timestampEdited = timestampEdited
    }

    /**
     * Returns the held list itself, typed as read-only.
     */
    fun getNoteElements(): List<NoteElement>? {
        return noteElements
    }

    fun setNoteElements(noteElements: MutableList<NoteElement>?) {
        this.noteElements = noteElements
    }

    /**
     * Prints the raw fields, so unset metadata shows as null rather than the defaults the getters
     * produce.
     */
    override fun toString(): String {
        return ("NoteDocument{"
                + "fpOwner='" + fpOwner + '\''.toString()
                + ", fpType='" + fpType + '\''.toString()
                + ", content='" + content + '\''.toString()
                + ", parentDocId='" + parentDocId + '\''.toString()
                + ", timestamp=" + timestamp
                + ", timestampEdited=" + timestampEdited
                + ", noteElements=" + noteElements
                + ", id='" + id + '\''.toString()
                + ", revision='" + revision + '\''.toString()
                + '}'.toString())
    }

    @Suppress("unused")
    @JsonTypeInfo(use = JsonTypeInfo.Id.NAME, visible = true, property = "type")
    @JsonSubTypes(
        JsonSubTypes.Type(value = TextNoteElement::class, name = "text"),
        JsonSubTypes.Type(value = ImageNoteElement::class, name = "image")
    )
    /**
     * Jackson picks the subclass from the "type" value: "text" gives TextNoteElement and "image"
     * gives ImageNoteElement. Because visible is true, the same value also fills the type field.
     */
    abstract class NoteElement : Serializable {
        enum class Type constructor(private val value: String) {
            TEXT("text"),
            IMAGE("image");

            /**
             * Makes the enum serialise as its lowercase string, which matches the subtype names
             * above.
             */
            @JsonValue
            override fun toString(): String {
                return value
            }
        }

        @JsonProperty("type")
        var type: Type? = null

        companion object {
            private const val serialVersionUID = -2430624648327160822L
        }
    }

    class TextNoteElement : NoteElement() {
        @JsonProperty("text")
        var text: String? = null

        companion object {
            private const val serialVersionUID: Long = -1724605849334832075
        }

    }

    class ImageNoteElement : NoteElement() {
        @JsonProperty("url")
        var url: String? = null

        /**
         * Stays 0 when the JSON has no timestamp.
         */
        @JsonProperty("timestamp")
        var timestamp: Long = 0

        @JsonProperty("image_data")
        var imageData: HashMap<String, Any>? = null

        companion object {
            private const val serialVersionUID: Long = -863052782545920317
        }
    }

    companion object {
        /**
         * A public, mutable static field, used as the fallback by getFpTypePersistent.
         */
        @JvmField
        var NOTE_FP_TYPE: String? = "note"
        private const val serialVersionUID: Long = 809690689462935876
    }
}
