/*
 * Boolean identity function; invoke hands back the given value as is.
 */
package o

object BooleanValueFunction2 : (Boolean) -> Boolean{

    override fun invoke(value: Boolean): Boolean {
        return value
    }

}
