/*
 * Boolean identity function object; invoking it returns its argument unchanged.
 */
package o

object BooleanValueFunction : (Boolean) -> Boolean {

    override fun invoke(value: Boolean): Boolean {
        return value
    }
}
