package o

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.pspdfkit.internal.xk

/**
 * A [FrameLayout] that recycles those of its children that are [xk].
 */
class RecyclableFrameLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), xk {

    /**
     * Recycles every child that is an [xk].
     */
    override fun recycle() {
        // Only direct children are visited; nested children are reached only if their own recycle
        // passes it down.
        for (index in 0 until childCount) {
            val view = getChildAt(index)
            if (view is xk) {
                view.recycle()
            }
        }
    }
}
