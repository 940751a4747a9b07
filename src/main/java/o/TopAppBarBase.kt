/*
 * Sealed root type for top app bar state, extended by TopAppBarState.
 */
package o

sealed class TopAppBarBase
