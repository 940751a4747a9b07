/*
 * ExpandEvent and DismissEvent are data-free singleton subclasses.
 */
package o

/**
 * What the scanner screen tells its view model: a scanned code, a tab change, or a move of the result sheet.
 */
sealed class ScannerEvent

object ExpandEvent : ScannerEvent()

object DismissEvent : ScannerEvent()
