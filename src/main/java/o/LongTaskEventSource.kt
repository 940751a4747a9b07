/*
 * Declares an empty marker interface; implementers need provide no members.
 */
package o

interface LongTaskEventSource
