/*
 * Turns a numeric index into items at that position and returns content's result for that item.
 */
package o

class LazyItemsIndexLambda4(
    private val content: Function1<Any?, Any?>,
    private val items: List<Any?>
) : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? {
        return content.invoke(items[(index as Number).toInt()])
    }
}
