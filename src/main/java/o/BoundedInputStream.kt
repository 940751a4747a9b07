package o

import java.io.IOException
import java.io.InputStream

/**
 * Input stream that reports a large number of available bytes until the delegate
 * reaches the end of the stream, and none afterwards.
 */
internal class BoundedInputStream constructor(private val delegate: InputStream) : InputStream() {

  /**
   * 1073741824 is 2^30, a large value reported until end of stream; it never counts down as bytes
   * are read.
   */
  private var remaining: Int = 1073741824

  @Throws(IOException::class)
  override fun read(): Int {
    val read = delegate.read()
    // Reaching end on any read path drops available to 0.
    if (read == -1) {
      remaining = 0
    }
    return read
  }

  @Throws(IOException::class)
  override fun read(b: ByteArray?): Int {
    val read = delegate.read(b)
    if (read == -1) {
      remaining = 0
    }
    return read
  }

  @Throws(IOException::class)
  override fun read(b: ByteArray?, off: Int, len: Int): Int {
    val read = delegate.read(b, off, len)
    if (read == -1) {
      remaining = 0
    }
    return read
  }

  @Throws(IOException::class)
  override fun skip(n: Long): Long {
    // Skipping past the end does not set remaining to 0; only a read returning -1 does.
    return delegate.skip(n)
  }

  override fun available(): Int {
    return remaining
  }

  @Throws(IOException::class)
  override fun close() {
    delegate.close()
  }
}
