/*
 * Wraps a ByteArray input in a ByteBuffer backed by that array; other input types throw
 * ClassCastException.
 */
package o

import java.nio.ByteBuffer

class ByteBufferConverter : DataConverter {
    override fun convert(input: Any, options: ConverterOptions): Any {
        return ByteBuffer.wrap(input as ByteArray)
    }
}
