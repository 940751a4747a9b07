package o

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A header laid into a list outside its adapter: the list's decorations give it no margin or divider. */
open class HeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
