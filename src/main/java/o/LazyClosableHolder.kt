/*
 * Opens a byte source for a fixed key from the factory on first get and caches it until close. All
 * state is guarded by the instance lock. After close, get and checkedKey throw
 * IllegalStateException, and close quietly releases both the cached source and the extra
 * closeable.
 */
package o

import java.io.Closeable

internal class LazyClosableHolder internal constructor(
  private val factoryKey: FilePath,
  private val factory: FileStore,
  @JvmField val name: String,
  private val closeable: Closeable?,
  private val kind: ImageInput.Kind,
) : ImageInput() {
  private var closed: Boolean = false
  private var cached: BufferedByteSource? = null

  override fun type(): ImageInput.Kind = kind

  override fun key(): FilePath = checkedKey()

  override fun get(): BufferedByteSource = synchronized(this) {
    check(!closed) { "closed" }
    cached
      ?: BufferingByteSource(factory.source(factoryKey)).also { cached = it }
  }

  override fun checkedKey(): FilePath = synchronized(this) {
    check(!closed) { "closed" }
    factoryKey
  }

  override fun close() {
    synchronized(this) {
      closed = true
      cached?.let {
        IoUtils.closeQuietly(it as Closeable)
      }
      closeable?.let {
        IoUtils.closeQuietly(it)
      }
    }
  }
}
