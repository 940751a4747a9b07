/*
 * Diagnostics event with no data; as an object it has exactly one shared instance.
 */
package o

object ResourceDurationScope : DiagnosticsEvent()
