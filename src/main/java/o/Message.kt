/*
 * A ContentEntry subtype carrying one string value, compared by value.
 */
package o

data class Message(val value: String) : ContentEntry()
