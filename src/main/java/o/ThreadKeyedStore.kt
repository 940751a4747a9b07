/*
 * Keeps one value per thread in a map held in an AtomicReference. Writers take a lock and either
 * overwrite an existing cell in place or publish a new map with the id added. Readers take a
 * snapshot without locking. Each call finds its thread by calling, through reflection, a static
 * method whose class and method names are rebuilt from the encoded table.
 */
package o

import java.util.concurrent.atomic.AtomicReference

/** Holds one value per thread, keyed by the thread's id. */
class ThreadKeyedStore<T> {

    private val slot = AtomicReference(ThreadMapFactory.empty())

    private val lock = Any()

    fun set(any: T) {

        // The class name uses a seed one less than the method name's seed, both taken from
        // encoded[15]. The invoked method's result is cast to Thread, and its id keys the store.
        val thread: Thread = try {
            val classKey = (encoded[15] - 1).toByte()
            val className = arrayOfNulls<Any>(1)
            decode(classKey.toInt(), classKey.toInt(), classKey.toInt(), className)
            val read = Class.forName(className[0] as String)
            val methodKey = encoded[15]
            val methodName = arrayOfNulls<Any>(1)
            decode(methodKey.toInt(), methodKey.toInt(), methodKey.toInt(), methodName)
            read.getMethod(methodName[0] as String).invoke(null) as Thread
        } catch (blockFunc: Throwable) {
            // Reflection wraps exceptions thrown inside the invoked method, so the cause is
            // rethrown when present; otherwise the throwable itself is rethrown.
            throw blockFunc.cause ?: blockFunc
        }
        val long = thread.id

        var updateValue: Boolean
        synchronized(lock) {
            val current = slot.get()
            val cell = current.find(long)
            // A negative index from find means this thread id has no cell yet.
            if (cell < 0) {
                updateValue = false
            } else {
                // The write goes into the shared values array, so readers holding the current map
                // see the new value.
                current.values[cell] = any
                updateValue = true
            }
            if (!updateValue) {
                // Publishing under the lock stops two writers from each building on the same old
                // map and losing one insert.
                slot.set(current.newWith(long, any))
            }
        }
    }

    fun get(): T? {
        // The snapshot is taken before the thread is resolved and is read without the lock.
        val sourceRelease = slot.get()
        val thread: Thread = try {
            val classKey = (encoded[15] - 1).toByte()
            val className = arrayOfNulls<Any>(1)
            decode(classKey.toInt(), classKey.toInt(), classKey.toInt(), className)
            val it = Class.forName(className[0] as String)
            val methodKey = encoded[15]
            val methodName = arrayOfNulls<Any>(1)
            decode(methodKey.toInt(), methodKey.toInt(), methodKey.toInt(), methodName)
            val signcertSignScheme = it.getMethod(methodName[0] as String)
            signcertSignScheme.invoke(null) as Thread
        } catch (blockFunc: Throwable) {
            throw blockFunc.cause ?: blockFunc
        }
        val iD = sourceRelease.find(thread.id)
        @Suppress("UNCHECKED_CAST")
        return if (iD >= 0) sourceRelease.values[iD] as T else null
    }

    companion object {
        private val encoded = byteArrayOf(83, 107, 11, 3, 16, -5, -2, -15, 7, 4, -34, 18, 8, -15, -6, 1, -11, 19, -23, -53, 60, -13, 11, -9, -59, 36, 18, 8, -15, -6, 1)

        @JvmField
        val marker: Int = 191

        /** Rebuilds a string from the encoded table and stores it in out[0]. */
        private fun decode(seed: Int, offset: Int, lengthKey: Int, out: Array<Any?>) {
            // The three arguments set the start index in the table, the first character and the
            // length. Each following character is the previous one plus the next table byte plus
            // 2.
            var index = 16 - offset * 12
            val table = encoded
            var current = 106 - seed * 7
            val size = 16 - lengthKey * 3
            val decoded = ByteArray(size)
            val last = size - 1
            var position: Int
            if (table == null) {
                current = last + index + 2
                index++
                position = 0
            } else {
                position = 0
            }
            while (true) {
                decoded[position] = current.toByte()
                if (position == last) {
                    // ISO-8859-1 turns each byte into exactly one character.
                    out[0] = String(decoded, Charsets.ISO_8859_1)
                    return
                }
                position++
                val step = table[index]
                index++
                current = current + step + 2
            }
        }
    }
}
