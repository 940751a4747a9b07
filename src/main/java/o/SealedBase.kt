/*
 * Memberless sealed root whose subclasses must share its package and module.
 */
package o

public sealed class SealedBase
