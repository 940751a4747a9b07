/*
 * Holds an image's flip flag and rotation in degrees, with an unflipped, unrotated DEFAULT;
 * Wrapper is a mutable holder for any value.
 */
package app

class ImageOrientation(
    internal val isFlipped: Boolean,
    internal val rotationDegrees: Int
) {
    class Wrapper private constructor() {
        constructor(value: Any?) : this() {
            this.value = value
        }

        var value: Any? = null
    }

    companion object {
        val DEFAULT = ImageOrientation(
            isFlipped = false,
            rotationDegrees = 0
        )
    }

}
