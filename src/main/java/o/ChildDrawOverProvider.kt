/*
 * Supplies the shared ProvidedDependency instance through an injection supplier and fails fast
 * when that instance is null. The nested ParcelWriter writes a Long-encoded value into an Android
 * Parcel as a one-byte type code, followed by a float when one is needed.
 */
package o

import android.os.Parcel

class ChildDrawOverProvider : Injection.Supplier<ProvidedDependency> {

    override fun get(): ProvidedDependency {
        // A null instance throws here instead of being returned to callers that expect a value.
        return ProvidedDependency.instance
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }

    class ParcelWriter {
        @JvmField
        var parcel: Parcel = Parcel.obtain()

        // Writes a type code byte, followed by the float value unless the code check matched the cached size.
        fun write(value: Long) {
            val units = DimensionProvider.toUnits(value)
            val typeCode: Int = if (!FocusStateConstants.matches(units, FocusStateConstants.getCachedSize())) {
                if (FocusStateConstants.matches(units, FocusStateConstants.none())) {
                    1
                } else if (FocusStateConstants.matches(units, FocusStateConstants.first())) {
                    2
                } else {
                    // Units matching none of the three constants also get code 0, so code 0 alone
                    // does not tell this case apart from the cached-size case; only the float that
                    // follows does.
                    0
                }
            } else {
                0
            }
            parcel.writeByte(typeCode.toByte())
            // This repeats the cached-size test, so the float is left out exactly when the first
            // branch chose 0 for the cached size.
            if (!FocusStateConstants.matches(DimensionProvider.toUnits(value), FocusStateConstants.getCachedSize())) {
                parcel.writeFloat(DimensionProvider.readFloat(value))
            }
        }

        companion object {
            @JvmField
            val instance = ChildDrawOverProvider()
        }
    }
}
