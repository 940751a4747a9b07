/*
 * Wraps a data source and passes its bytes through while it scans for a fixed four-byte header.
 * read fills a private buffer through request and copies each byte up to the end of a header match
 * into the sink. It then checks the five bytes that follow the match. When those bytes meet a
 * condition, it writes a replacement for the first three and drops the originals. The nested
 * SortedLongArrayMap stands apart from the stream code: it is a copy-on-add map from long keys to
 * values.
 */
package app

import okio.ByteString.Companion.decodeHex

class GraphicControlStripSource(source: DataSource) : DelegatingDataSource(source) {
    /**
     * Holds bytes taken from the delegate but not yet passed on. request fills it and read drains
     * it from the front.
     */
    private val buffer = DataBuffer()

    override fun read(sink: DataBuffer, byteCount: Long): Long {
        // Tries to buffer byteCount bytes before scanning. The result is ignored, so after a short
        // read whatever was buffered is still processed.
        request(byteCount)

        // If the buffer is still empty, a zero-byte request returns 0 and any other request
        // returns -1 for end of stream.
        if (buffer.size == 0L) return if (byteCount == 0L) 0 else -1

        var total = 0L

        while (true) {
            val header = GRAPHIC_CONTROL_HEADER
            var index = -1L

            // Finds the next copy of the header's first byte and then checks the full header at
            // that offset. index stays -1 once no match remains.
            while (true) {
                index = buffer.indexOf(header[0], index + 1, Long.MAX_VALUE)

                if (index == -1L) {
                    break
                }

                // Not enough data to compare the whole header here; keep scanning.
                if (!request(header.size.toLong())) {
                    continue
                }

                if (buffer.rangeEquals(index, header, 0, header.size)) {
                    break
                }
            }

            // With no header left, copies up to the remainder of the requested count and returns.
            // It returns -1 only when nothing was counted during this call.
            if (index == -1L) {
                if (total < byteCount) {
                    total += buffer.read(
                        sink,
                        byteCount - total
                    ).coerceAtLeast(0L)
                }

                return if (total != 0L) total else -1
            }

            // Moves everything through the end of the header into the sink, so buffer offsets 0 to
            // 4 now hold the five bytes after the header.
            total += buffer.read(sink, index + 4).coerceAtLeast(0L)

            // The bytes are left in place if fewer than five follow, if offset 4 is nonzero, or if
            // offsets 1 and 2 form a value of 2 or more; the scan then restarts from the buffer
            // start. Example: bytes 05 01 00 xx 00 give a value of 1, so they are rewritten.
            if (
                !request(5) ||
                buffer[4] != 0.toByte() ||
                buffer[2].toInt().and(0xFF) shl 8 or
                buffer[1].toInt().and(0xFF) >= 2
            ) {
                continue
            }

            // The little-endian delay in bytes 1..2 is below 2: write the first byte and a delay of 10 instead.
            sink.writeByte(buffer[0].toInt())
            sink.writeByte(10)
            sink.writeByte(0)

            // Drops the three original bytes that were just written in replaced form. The rest
            // stay buffered for the next scan.
            buffer.skip(3)
        }
    }

    private fun request(byteCount: Long): Boolean {
        // Example: with 2 bytes buffered and 5 wanted, asks the delegate for 3 and returns true
        // only if all 3 arrive.
        if (buffer.size >= byteCount) {
            return true
        }

        val missing = byteCount - buffer.size

        val read = super.read(
            buffer,
            missing
        )

        if (read != missing) {
            return false
        }

        return true
    }

    /**
     * Immutable map from sorted long keys to values; adding an entry returns a new instance.
     */
    class SortedLongArrayMap private constructor() {
        /**
         * Number of slots in keys and values that indexOfKey searches.
         */
        private var size: Int = 0
        private lateinit var keys: LongArray
        lateinit var values: Array<Any?>

        constructor(size: Int, keys: LongArray, values: Array<Any?>) : this() {
            this.size = size
            this.keys = keys
            this.values = values
        }

        /** Binary search over the keys; a negative result encodes where the key is missing. */
        fun indexOfKey(key: Long): Int {
            var high = size - 1
            var low = 0
            if (high != -1) {
                if (high != 0) {
                    while (low <= high) {
                        val mid = (low + high) ushr 1
                        val difference = keys[mid] - key
                        if (difference < 0L) {
                            low = mid + 1
                            continue
                        }
                        if (difference <= 0L) {
                            return mid
                        }
                        high = mid - 1
                    }
                    // A miss returns minus the insertion point minus one. Keys 10, 20, 30 searched
                    // for 25 end with low at 2, which gives -3.
                    low++
                    return -low
                }
                // A single key is compared directly: a match gives 0, a search key above it gives
                // -2 and one below gives -1. An empty map also gives -1.
                val firstKey = keys[0]
                if (firstKey == key) {
                    return low
                }
                if (firstKey < key) {
                    return -2
                }
            }
            return -1
        }

        /** Returns a copy holding the non-null entries plus [key] mapped to [value], in key order. */
        fun withEntry(key: Long, value: Any?): SortedLongArrayMap {
            val oldSize = size
            var count = 0
            // Counts non-null values across the whole values array, not just the first size slots,
            // and that count sets the copy's length.
            for (element in values) {
                if (element != null) {
                    count++
                }
            }
            val newSize = count + 1
            val newKeys = LongArray(newSize)
            val newValues = arrayOfNulls<Any?>(newSize)
            var target = 0
            if (newSize > 1) {
                var source = 0
                while (target < newSize && source < oldSize) {
                    val existingKey = keys[source]
                    val existingValue = values[source]
                    // The first existing key above the new key marks the insert point. An equal
                    // key does not stop the loop, so the old entry is kept and the new one follows
                    // it.
                    if (existingKey > key) {
                        newKeys[target] = key
                        newValues[target] = value
                        target++
                        break
                    }
                    if (existingValue != null) {
                        newKeys[target] = existingKey
                        newValues[target] = existingValue
                        target++
                    }
                    source++
                }
                // If the source ran out, the new key is the largest and goes in the last slot.
                // Example: keys 10 and 30 plus 20 copy 10, insert 20 at the break, then copy 30.
                if (source == oldSize) {
                    val last = newSize - 1
                    newKeys[last] = key
                    newValues[last] = value
                } else {
                    while (target < newSize) {
                        val existingKey = keys[source]
                        val existingValue = values[source]
                        if (existingValue != null) {
                            newKeys[target] = existingKey
                            newValues[target] = existingValue
                            target++
                        }
                        source++
                    }
                }
            } else {
                newKeys[0] = key
                newValues[0] = value
            }
            return SortedLongArrayMap(newSize, newKeys, newValues)
        }
    }

    private companion object {
        /**
         * The header bytes the read loop looks for. Its first byte starts each indexOf scan.
         */
        val GRAPHIC_CONTROL_HEADER = "0021F904".decodeHex()
    }
}
