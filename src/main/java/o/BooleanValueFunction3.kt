/*
 * Boolean identity function object whose invoke returns its argument unchanged.
 */
package o

object BooleanValueFunction3 : (Boolean) -> Boolean{

    override fun invoke(value: Boolean): Boolean {
        return value
    }

}
