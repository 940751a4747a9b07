/*
 * A class whose only content is an empty nested Item class.
 */
package o

/** The entries that a carousel row's click runnable hands on. */
class PendingEvents {
    class Item
}
