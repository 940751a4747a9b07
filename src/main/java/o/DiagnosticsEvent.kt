/*
 * ShowMessageEffect carries the message text, and data-class equality compares that text.
 */
package o

/** A one-off effect of the diagnostics view model for its screen to carry out. */
abstract class DiagnosticsEvent

data class ShowMessageEffect(val message: String) : DiagnosticsEvent()
