/*
 * Carries one session's details between Android components by writing them into a Parcel and
 * rebuilding them from it. writeToParcel writes the fields in a fixed order, and the nested
 * Creator reads them back in that same order, so the two must change together. The nullable
 * Boolean is written as a presence flag followed by its value, and the tags are written as a count
 * followed by each serialized tag. equals and hashCode both cover all nine fields, nulls included,
 * so objects that are equal also hash alike.
 */
package com.prirero.android.offline.sessiondetails

import android.os.Parcel
import android.os.Parcelable
import com.prirero.android.models.agenda.RegularAgendaRowInfo.Tag

class SessionDetails(
    val id: String?,
    val title: String?,
    val date: String?,
    val hours: String?,
    val location: String?,
    val isUserRegistered: Boolean?,
    val description: String?,
    val speakers: List<String>?,
    val tags: List<Tag>
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(title)
            writeString(date)
            writeString(hours)
            writeString(location)
            // The flag is 0 when the value is null, and then no second int follows; otherwise the
            // flag is 1 and the next int holds the value, so false is written as 1 then 0.
            writeInt(if (isUserRegistered == null) 0 else 1)
            if (isUserRegistered != null) {
                writeInt(if (isUserRegistered) 1 else 0)
            }
            writeString(description)
            writeStringList(speakers)
            // The count is written first so the reader knows how many tags to read; an empty list
            // writes only 0.
            parcel.writeInt(tags.size)
            tags.forEach { writeSerializable(it) }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionDetails) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (date != other.date) return false
        if (hours != other.hours) return false
        if (location != other.location) return false
        if (isUserRegistered != other.isUserRegistered) return false
        if (description != other.description) return false
        if (speakers != other.speakers) return false
        if (tags != other.tags) return false

        return true
    }

    /**
     * Each step multiplies the running result by 31 and adds the next field's hash, with 0 for a
     * null field.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (date?.hashCode() ?: 0)
        result = 31 * result + (hours?.hashCode() ?: 0)
        result = 31 * result + (location?.hashCode() ?: 0)
        result = 31 * result + (isUserRegistered?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (speakers?.hashCode() ?: 0)
        result = 31 * result + tags.hashCode()
        return result
    }

    override fun toString(): String {
        return "SessionDetails(id=$id, title=$title, date=$date, hours=$hours, location=$location, " +
                "isUserRegistered=$isUserRegistered, description=$description, speakers=$speakers, tags=$tags)"
    }

    class Creator : Parcelable.Creator<SessionDetails> {
        override fun createFromParcel(parcel: Parcel): SessionDetails {
            return with(parcel) {
                // The reads must mirror writeToParcel exactly, since one missed or extra read
                // shifts every later field; the isUserRegistered expression reads its second int
                // only when the flag is non-zero.
                SessionDetails(
                    id = readString(),
                    title = readString(),
                    date = readString(),
                    hours = readString(),
                    location = readString(),
                    isUserRegistered = if (readInt() == 0) null else readInt() != 0,
                    description = readString(),
                    speakers = createStringArrayList(),
                    tags = List(readInt()) { readSerializable() as Tag }
                )
            }
        }

        override fun newArray(size: Int): Array<SessionDetails?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SessionDetails> = Creator()
    }
}
