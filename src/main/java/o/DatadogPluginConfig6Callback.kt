/*
 * Reports a 401 IOException to the callback, then marks the shared reference flag as not
 * authorized.
 */
package o

import java.io.IOException
import kotlin.jvm.internal.Ref

class DatadogPluginConfig6Callback(
    private val `$callback`: (Throwable, Int) -> Unit,
    private val `$authorized`: Ref.BooleanRef
) : () -> Unit {
    override operator fun invoke() {
        this.`$callback`(IOException("{}"), 401)
        this.`$authorized`.element = false
    }
}
