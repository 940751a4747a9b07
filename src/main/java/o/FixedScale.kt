/*
 * A ScaleStrategy that ignores both sizes and returns a 1:1 ScaleFactor. Equality, hashing and
 * toString all rest on the one scale field.
 */
package o

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.ScaleFactor

class FixedScale : ScaleStrategy {

    private val scale: Float = 1.0f

    override fun computeScaleFactor(l: Size, l2: Size): ScaleFactor {
        val f = scale
        return ScaleFactor(f, f)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FixedScale) {
            return false
        }
        // compareTo treats NaN as equal to itself and keeps -0f apart from 0f, which agrees with
        // toBits in hashCode.
        return this.scale.compareTo(other.scale) == 0
    }

    override fun hashCode(): Int {
        return this.scale.toBits()
    }

    override fun toString(): String {
        return "FixedScale(value=" + this.scale + ")"
    }
}
