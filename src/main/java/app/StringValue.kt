/*
 * Wraps a single string as a ValueSource that prints as itself.
 */
package app

data class StringValue(@JvmField val value: String) : ValueSource {
  override fun toString(): String = value
}
