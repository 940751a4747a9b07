/*
 * Forwards v_, t_ and RemoteActionCompatParcelizer unchanged to the wrapped delegate, while w_
 * adds a write of writeValue into the host around the delegate call. The companion holds private
 * helpers that rebuild strings from char or byte data.
 */
package o

class LayoutReadWrapper(
    private val delegate: `ModalBottomSheetKt$ModalBottomSheetLayout$1$1$1`,
    private val host: BottomSheetLayoutHost,
    private val writeValue: Int,
) : `ModalBottomSheetKt$ModalBottomSheetLayout$1$1$1` {

    override fun v_(): Int = delegate.v_()
    override fun t_(): Int = delegate.t_()
    override fun RemoteActionCompatParcelizer(): Map<`DrawerKt$Scrim$dismissDrawer$1$1`, Int> = delegate.RemoteActionCompatParcelizer()
    /**
     * The order matters: writeState is set before delegate.w_ runs, and onWriteChanged gets
     * writeState as it stands after that call.
     */
    override fun w_() {
        host.writeState = writeValue
        delegate.w_()
        host.onWriteChanged(host.writeState)
    }

    companion object {
        private var key: Long = 0

        private var chars = CharArray(0)

        @JvmField
        val EMPTY_BYTES = byteArrayOf()

        // Decodes [length] chars of [chars] starting at [offset] and stores the resulting string in out[0].
        private fun decodeChars(length: Int, offset: Int, mask: Char, out: Array<Any?>) {
            val k = 0x9db8de84266b9ad2uL.toLong()
            val counter = LoopCounter()

            val values = LongArray(length)

            counter.index = 0
            while (counter.index < length) {
                // Each code is the source char XORed with k and cut to 16 bits, then XORed with
                // index times (k xor key) and with mask; the later toChar keeps only the low 16
                // bits.
                values[counter.index] = (((chars[counter.index + offset].toLong() xor k).toInt().toChar().code.toLong() xor (counter.index.toLong() * (k xor key))) xor mask.code.toLong())
                counter.index = counter.index + 1
            }

            val decoded = CharArray(length)

            counter.index = 0
            while (counter.index < length) {
                decoded[counter.index] = values[counter.index].toInt().toChar()
                counter.index = counter.index + 1
            }

            out[0] = String(decoded)
        }

        // Builds a string byte by byte, each byte derived from the previous one and a delta read from EMPTY_BYTES.
        private fun decryptString(indexKey: Byte, lengthKey: Int, valueKey: Byte): String {
            // The first byte is 101 - valueKey, so valueKey 1 gives 100; each later byte subtracts
            // the next delta from source.
            var current = 101 - valueKey
            val source = EMPTY_BYTES

            var position = (4 - indexKey * 2)

            // The length is always odd: lengthKey 0 gives length 1 and last 0, so the loop stores
            // current once and stops before reading source.
            val length = (1 - lengthKey * 2)

            val result = ByteArray(length)
            var last = length - 1

            var index: Int = 0
            if (source == null) {
                val lastCopy = (last)
                last = lastCopy
                index = index
                var positionCopy = position

                val negatedLast = -lastCopy

                position = positionCopy + index + 1
                current = (positionCopy + negatedLast)
            }

            while (true) {
                result[index] = current.toByte()
                if (index == last) {
                    break
                }
                val delta = source[position]

                val next = (current + -delta)

                position = (position + 1)
                index += 1
                current = next
            }

            // ISO_8859_1 maps each byte to the char of its unsigned value, so negative bytes
            // become chars 128 to 255.
            return String(result, Charsets.ISO_8859_1)
        }
    }
}
