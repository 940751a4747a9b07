/*
 * One shared ViewUpdate instance, reached through its object name.
 */
package o

object ViewUpdateSender : ViewUpdate()
