/*
 * Each invocation returns a fresh RumRawEvent.SendCustomActionNow event, typed as Any.
 */
package o

object SendCustomActionNowFactory : () -> Any {
    override fun invoke(): Any = RumRawEvent.SendCustomActionNow()
}
