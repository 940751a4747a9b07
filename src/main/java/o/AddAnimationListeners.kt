/*
 * Records the animation spec and finished listener as inspector properties; a non-InspectorInfo
 * argument makes the cast throw.
 */
package o

class AddAnimationListeners
    (
        private val left: AnimSpec<*>,
        private val function: Function2<*, *, *>?
    ) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {

        val info = p1 as androidx.compose.ui.platform.InspectorInfo

        info.properties["animationSpec"] = left
        info.properties["finishedListener"] = function
    }

}
