/*
 * Volatile gives visibility across threads but no atomic update; read returns null before the
 * first write.
 */
package o

/** A value shared between threads: the last one written is the one read. */
class BrandingCommand<T> {
    @Volatile
    private var value: T? = null

    fun read(): T? = value

    fun write(value: T) {
        this.value = value
    }
}
