/*
 * Supplies a ResultHelper by delegating each invocation to HelperProvider.
 */
package o

import kotlin.jvm.functions.Function0

public object ResultSupplierOne : Function0<ResultHelper> {

    override fun invoke(): ResultHelper {
        return HelperProvider.resultHelper()
    }
}
