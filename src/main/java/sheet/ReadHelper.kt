/*
 * Pairs a MeasureResult with a BottomSheetLayoutHost and an index, and keeps companion state that
 * every instance shares, including a character table built once when the class loads.
 */
package sheet

import java.nio.ByteBuffer
import androidx.compose.ui.layout.MeasureResult

class ReadHelper(
    val measureResult: MeasureResult,
    val host: BottomSheetLayoutHost,
    val index: Int
) : MeasureResult {
    companion object {
        /**
         * Exposes the array to Java callers as a static field, with no getter.
         */
        @JvmField
        val EMPTY_BYTES: ByteArray = byteArrayOf()
        const val DECODE_MASK: Int = 226
        private var decodeSeed: Long = 1173961845759296329L
        private var decodeOffset: Int = 0
        private var decodeStep: Int = 1

        // Character table unpacked from an ISO-8859-1 encoded string.
        private var decodedChars: CharArray = run {
            val bytes = "".toByteArray(Charsets.ISO_8859_1)
            val buffer = ByteBuffer.wrap(bytes)
            // A ByteBuffer defaults to big-endian order, so each pair of bytes becomes one char.
            val charBuffer = buffer.asCharBuffer()
            val out = CharArray(2271)
            charBuffer.get(out, 0, 2271)
            out
        }
    }
}
