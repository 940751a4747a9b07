package o

import com.prirero.android.helpers.ContrastModeHelper
import kotlin.jvm.functions.Function0

public object ResultSupplierTwo : Function0<ContrastModeHelper> {
    /**
     * Delegates to ServiceLocator on every call, with no caching here.
     */
    override fun invoke(): ContrastModeHelper {
        return ServiceLocator.contrastModeHelper()
    }
}
