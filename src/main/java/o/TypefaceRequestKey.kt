/*
 * Acts as a value key for typeface requests, built from a font family, weight, packed style and
 * synthesis ints, and a resource loader cache key. Both equals and hashCode pass the packed ints
 * through helper functions instead of comparing them raw, so a change to one method must be
 * mirrored in the other to keep equal keys hashing alike.
 */
package o

internal data class TypefaceRequestKey(
    val fontFamily: EffectJobHandle?,
    val fontWeight: RecompositionRunner,
    val fontStyle: Int,
    val fontSynthesis: Int,
    val resourceLoaderCacheKey: Any?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypefaceRequestKey) return false

        if (fontFamily != other.fontFamily) return false
        if (fontWeight != other.fontWeight) return false
        // Style and synthesis are packed ints compared through their helpers.
        if (!FontStyleHelper.fontStyleEquals(fontStyle, other.fontStyle)) return false
        if (!FontSynthesisHelper.synthesisEquals(fontSynthesis, other.fontSynthesis)) return false
        if (resourceLoaderCacheKey != other.resourceLoaderCacheKey) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier accumulation, in which a null family or cache key adds 0.
        var result = fontFamily?.hashCode() ?: 0
        result = 31 * result + fontWeight.hashCode()
        result = 31 * result + FontStyleHelper.fontStyleHash(fontStyle)
        result = 31 * result + FontSynthesisHelper.synthesisHash(fontSynthesis)
        result = 31 * result + (resourceLoaderCacheKey?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Prints style and synthesis through name helpers instead of their raw ints.
        return "TypefaceRequest(fontFamily=$fontFamily, fontWeight=$fontWeight, " +
                "fontStyle=${FontStyleHelper.fontStyleName(fontStyle)}, " +
                "fontSynthesis=${FontSynthesisHelper.synthesisName(fontSynthesis)}, " +
                "resourceLoaderCacheKey=$resourceLoaderCacheKey)"
    }
}
