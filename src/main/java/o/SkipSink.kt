/*
 * Writes consume and drop bytes from the source; flush and close do nothing, and no timeout
 * applies.
 */
package o

import java.io.EOFException

/**
 * Sink that discards everything written to it.
 */
internal class SkipSink : ByteSink {
    @Throws(EOFException::class)
    override fun write(source: DataBuffer, byteCount: Long) {
        source.skip(byteCount)
    }

    override fun flush() {}

    override fun timeout(): Timeout {
        return Timeout.NONE
    }

    override fun close() {}
}
