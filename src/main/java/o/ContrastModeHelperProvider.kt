/*
 * Returns a new ContrastModeHelper on each call and keeps no state between calls.
 */
package o

import com.prirero.android.helpers.ContrastModeHelper

import kotlin.jvm.functions.Function0

object ContrastModeHelperProvider : Function0<Any> {
    override fun invoke(): ContrastModeHelper {
        return ContrastModeHelper()
    }
}
