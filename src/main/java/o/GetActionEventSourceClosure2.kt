/*
 * Throwable callback whose invoke reads the message without using it.
 */
package o

class GetActionEventSourceClosure2(source: getActionEventSource) : (Throwable) -> Unit {
  override fun invoke(throwable: Throwable) {
    throwable.message
  }
}
