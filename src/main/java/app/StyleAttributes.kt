/*
 * Holds an immutable set of five optional integers and ten optional drawables. It is built by
 * filling a mutable Parcel and passing it to the public constructor, which copies each Parcel
 * field once into a read-only field. Later changes to the Parcel do not reach an instance that is
 * already built, though the Drawable objects themselves are shared by reference.
 */
package app

import android.graphics.drawable.Drawable

class StyleAttributes private constructor(
    @JvmField val first: Int?, @JvmField val second: Int?, @JvmField val third: Int?,
    @JvmField val fourth: Int?, @JvmField val fifth: Int?, @JvmField val drawableApi21: Drawable?,
    @JvmField val drawableBase: Drawable?, @JvmField val drawableApi26: Drawable?, @JvmField val drawableCustomAction: Drawable?,
    @JvmField val drawableItem: Drawable?, @JvmField val drawableMetadata: Drawable?, @JvmField val drawableMediaItem: Drawable?,
    @JvmField val drawableDescription: Drawable?, @JvmField val drawableRating: Drawable?, @JvmField val drawableSearchResult: Drawable?
)
{
    // The builder's drawable slots are stored in a different order than they are declared here.
    private constructor(parcelizer: Parcel) : this(
        parcelizer.first, parcelizer.second, parcelizer.third,
        parcelizer.fourth, parcelizer.fifth, parcelizer.drawableCustomAction,
        parcelizer.drawableItem, parcelizer.drawableApi21, parcelizer.drawableBase,
        parcelizer.drawableApi26, parcelizer.drawableRating, parcelizer.drawableSearchResult,
        parcelizer.drawableMetadata, parcelizer.drawableMediaItem, parcelizer.drawableDescription
    ) {
    }

    /**
     * The marker byte is never read; this public constructor only forwards to the private Parcel
     * one, so for example a Parcel whose drawableItem is set yields an instance whose drawableBase
     * holds that drawable.
     */
    constructor(parcelizer: Parcel, marker: Byte) : this(parcelizer)

    /**
     * Every field starts null, so any slot left unset becomes a null attribute.
     */
    class Parcel {
        @JvmField var second: Int? = null
        @JvmField var drawableApi21: Drawable? = null
        @JvmField var drawableApi26: Drawable? = null
        @JvmField var drawableBase: Drawable? = null
        @JvmField var fourth: Int? = null
        @JvmField var drawableCustomAction: Drawable? = null
        @JvmField var drawableItem: Drawable? = null
        @JvmField var drawableMediaItem: Drawable? = null
        @JvmField var drawableSearchResult: Drawable? = null
        @JvmField var drawableDescription: Drawable? = null
        @JvmField var drawableMetadata: Drawable? = null
        @JvmField var drawableRating: Drawable? = null
        @JvmField var third: Int? = null
        @JvmField var first: Int? = null
        @JvmField var fifth: Int? = null
    }
}
