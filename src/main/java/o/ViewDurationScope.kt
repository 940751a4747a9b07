/*
 * Diagnostics event with no data; as an object it has exactly one shared instance.
 */
package o

object ViewDurationScope : DiagnosticsEvent()
