/*
 * Supplies ThemeHelper through ThemeHelper.getOrCreate each time it is invoked.
 */
package o

import com.prirero.android.helpers.ThemeHelper
import kotlin.jvm.functions.Function0

public object ThemeSupplier : Function0<ThemeHelper> {

    override fun invoke(): ThemeHelper {
        return ThemeHelper.getOrCreate()
    }

}
