/*
 * Stateless singleton for the primary case of Variant.
 */
package o

object PrimaryVariant : Variant()
