/*
 * Wraps the argument in a URLSpan; null or non-String input throws.
 */
package o

import android.text.style.URLSpan
import java.util.function.Function

class UrlSpanFactory : Function<Any?, Any?> {
        override fun apply(id: Any?): Any =
                URLSpan(id as String)
}
