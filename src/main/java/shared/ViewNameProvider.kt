/*
 * A single String getter with no default body, which every implementer must supply.
 */
package shared

/** A screen that names itself for tracking. */
interface ViewNameProvider {
    fun getViewName(): String
}
