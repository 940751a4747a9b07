/*
 * Declares int conversion in both directions, reading, writing and a current value.
 */
package o

interface IntConverter {

    fun convertIn(value: Int): Int
    fun convertOut(value: Int): Int
    fun current(): Any
    fun readValue(value: Int): Int

    fun writeValue(value: Int): Int

}
