package o

import java.io.Closeable
import java.io.IOException

/** Closeable source whose bytes are read into a [SourceBuffer]. */
interface ByteSource : Closeable {

    @Throws(IOException::class)
    fun read(sink: SourceBuffer, byteCount: Long): Long

    fun timeout(): ReadTimeout

    @Throws(IOException::class)
    override fun close()
}
