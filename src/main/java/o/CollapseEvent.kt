/*
 * A single ScannerEvent instance with no data, shared by every use.
 */
package o

object CollapseEvent : ScannerEvent()
