/*
 * Error callback that passes a throwable's message, possibly null, to reportError.
 */
package o

class GetActionEventSourceClosure(private val source: getActionEventSource) : (Throwable) -> Unit {
  override fun invoke(error: Throwable) {
    this.source.reportError(error.message)
  }
}
