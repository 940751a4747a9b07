package o

/**
 * Stateless singleton for the secondary case of Variant.
 */
object SecondaryVariant : Variant()
