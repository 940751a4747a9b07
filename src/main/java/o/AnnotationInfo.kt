/*
 * Gives an annotation its type from eg.a applied to the native type and ignores bounds changes;
 * the nested Default base adds rendering that returns an empty string when detached and otherwise
 * passes property 1 and the rects to the text provider.
 */
package o

import android.graphics.RectF
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.internal.eg
import com.pspdfkit.internal.jni.NativeAnnotationType
import com.pspdfkit.internal.q1
import java.util.Collections

class AnnotationInfo(nativeType: NativeAnnotationType, q: q1, z: Boolean) : BaseAnnotation(q, z) {

    override val annotationType: AnnotationType = eg.a(nativeType)

    override fun adjustBounds(oldBounds: RectF, newBounds: RectF) {
    }

    abstract class Default : MarkupAnnotationBase {
        protected constructor(i: Int) : super(i)

        protected constructor(q: q1, z: Boolean) : super(q, z)

        fun render(): String {
            if (!isAttached()) {
                return ""
            }
            val provider = textProvider
            val i = properties.a(1, kotlin.Int.MIN_VALUE).toInt()
            val rects = getRects()
            // The property is read a second time for the check
            return provider.a(if (properties.a(1, kotlin.Int.MIN_VALUE).toInt() != kotlin.Int.MIN_VALUE && rects.isNotEmpty()) provider.a(i, rects, false) else Collections.emptyList())
        }

        final override fun adjustBounds(oldBounds: RectF, newBounds: RectF) {
        }
    }
}
