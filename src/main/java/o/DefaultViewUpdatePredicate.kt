/*
 * A scan event that carries the scanned code and prints as Scan(scannedCode=...).
 */
package o

data class DefaultViewUpdatePredicate(
    val scannedCode: String
) : ScannerEvent() {
    override fun toString(): String = "Scan(scannedCode=$scannedCode)"
}
