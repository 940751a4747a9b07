/*
 * Parcelable value describing a PDF document, written to a Parcel and read back field by field in
 * one fixed order.
 */
package com.prirero.android.pdf.loading

import android.os.Parcel
import android.os.Parcelable

data class PDFDocument @JvmOverloads constructor(
    val id: String,
    val url: String,
    val name: String,
    val useCache: Boolean = true,
    /** Appended to the cached file's name. */
    val nameSuffix: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(url)
        parcel.writeString(name)
        // The flag travels as an int, 1 for true and 0 for false; reading treats any non-zero
        // value as true.
        parcel.writeInt(if (useCache) 1 else 0)
        parcel.writeString(nameSuffix)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PDFDocument> {
        override fun createFromParcel(parcel: Parcel): PDFDocument {
            // Reads the fields in the order writeToParcel wrote them. The first three must be
            // non-null or the !! throws, while the suffix may come back null.
            return PDFDocument(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        /**
         * Gives an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<PDFDocument?> {
            return arrayOfNulls(size)
        }
    }
}
