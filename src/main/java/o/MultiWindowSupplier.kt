/*
 * Supplies a MultiWindowHelper by asking HelperProvider anew on each invocation.
 */
package o

import kotlin.jvm.functions.Function0

public object MultiWindowSupplier : Function0<MultiWindowHelper> {

    override fun invoke(): MultiWindowHelper {
        return HelperProvider.multiWindowHelper()
    }
}
