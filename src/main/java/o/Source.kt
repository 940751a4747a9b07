/*
 * Marks a Carrier of T without adding members.
 */
package o

interface Source<T> : Carrier<T>
