package o

class AddAnimationListeners
    (
        private val left: AnimSpec<*>,
        private val function: Function2<*, *, *>?
    ) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {

        val info = p1 as InspectorSupport.Info

        // Records both the spec and the listener under fixed property names; the listener may be
        // null.
        info.properties.elements.add(TextFieldImplCommonDecorationBoxDecoratedPlaceholderClosure3x1("animationSpec", left))
        info.properties.elements.add(TextFieldImplCommonDecorationBoxDecoratedPlaceholderClosure3x1("finishedListener", function))
    }

}
