/*
 * Declares an empty class carrying only an empty nested Tag interface and an empty companion
 * object.
 */
package app

class InternalMarker {
    interface Tag {
    }

    companion object
}
