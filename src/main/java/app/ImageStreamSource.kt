/*
 * Sealed, closeable source that provides source references, a Writer and a buffered data reader.
 */
package app

import java.io.Closeable

sealed class ImageStreamSource : Closeable {

    abstract fun reference(): SourceReference

    abstract fun write(): Writer

    abstract fun read(): BufferedDataSource

    abstract fun peekReference(): SourceReference

    abstract class Writer
}
