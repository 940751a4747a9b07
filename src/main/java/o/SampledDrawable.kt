/*
 * Immutable pair of a Drawable and a flag saying whether it was sampled, compared and hashed by
 * both values.
 */
package o

import android.graphics.drawable.Drawable

public class SampledDrawable(drawable: Drawable, sampled: Boolean) {

    @JvmField
    public val drawable: Drawable

    @JvmField
    public val isSampled: Boolean

    init {
        this.drawable = drawable
        this.isSampled = sampled
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o is SampledDrawable) {
            val that: SampledDrawable = o
            return (this.drawable == that.drawable && this.isSampled == that.isSampled)
        }
        return false
    }

    override fun hashCode(): Int {
        // 1231 and 1237 are the values Java's Boolean hashes to; for example, a drawable hash of
        // 10 with isSampled true gives 10*31+1231 = 1541.
        return drawable.hashCode() * 31 + (if (isSampled) 1231 else 1237)
    }
}
