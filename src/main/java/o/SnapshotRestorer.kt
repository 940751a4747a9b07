package o

import java.nio.ByteBuffer

/**
 * A [DataFetcher] that serves the contents of a [ByteBuffer] from memory.
 */
internal class SnapshotRestorer(
    private val buffer: ByteBuffer,
    private val config: FetchOptions,
) : DataFetcher {

    /**
     * Copies the whole buffer into a new DataBuffer on each fetch.
     */
    override suspend fun fetch(): FetchOutput {
        val source = try {
            DataBuffer().apply { write(buffer) }
        } finally {
            // Rewind so the buffer can be read again.
            buffer.position(0)
        }
        // Marked as a memory source; no mime type is given, leaving it to the decoder.
        return SourceFetchOutput(
            SourceImageInput(source, IoUtils.cacheDir(config.context), null),
            null,
            coil.decode.DataSource.MEMORY
        )
    }

    class Factory : DataFetcher.Factory<ByteBuffer> {

        override fun create(data: ByteBuffer, options: FetchOptions): DataFetcher =
            SnapshotRestorer(data, options)
    }
}
