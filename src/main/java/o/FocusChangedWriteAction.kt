/*
 * Adapts a BringIntoViewRequest.Callback to Action2 by running it from perform.
 */
package o

class FocusChangedWriteAction(
        private val write: BringIntoViewRequest.Callback) : Action2 {
    override fun perform() {
        write.run()
    }
}
