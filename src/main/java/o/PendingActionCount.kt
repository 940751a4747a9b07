/*
 * Declares one shared PendingCount object, and all of its behavior comes from PendingCount.
 */
package o

object PendingActionCount : PendingCount()
