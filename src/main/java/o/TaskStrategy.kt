/*
 * A marker interface with no members of its own, used as a type.
 */
package o

interface TaskStrategy
