/*
 * Keeps image vectors in a map from a theme-and-id key to weak references of entries, and each
 * entry pairs a vector with the configuration flags it was loaded with. Key compares and hashes by
 * theme and id together. Its constructor first rebuilds a string at run time and hands it to the
 * Kotlin null check on theme. That string comes from a pair-wise char transform whose steps call
 * static methods looked up by reflection, named by a small byte-driven builder. These helpers
 * share mutable counters in the companion object.
 */
package o

import android.content.res.Resources
import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.compose.ui.graphics.vector.ImageVector
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Intrinsics

/**
 * Cache of image vectors, keyed by theme and id, holding weak references to the entries.
 */
class ImageVectorCache {
    /**
     * Values are weak references, so a looked-up reference may already be cleared and callers must
     * treat a null get() as a miss. HashMap is unsynchronized, so concurrent use needs outside
     * locking.
     */
    @JvmField
    val map = HashMap<Key, WeakReference<CacheEntry>>()

    /**
     * Cache entry holding a loaded image vector and the configuration flags it was loaded with.
     *
     * @param imageVector The image vector that was loaded.
     * @param configFlags The configuration flags used for the [imageVector].
     */
    data class CacheEntry(
        @JvmField val imageVector: ImageVector,
        @JvmField val configFlags: Int
    ) {
        // Replaces the generated data-class text and labels the output ImageVectorEntry rather
        // than CacheEntry. Equality and hashing still come from the data class over both fields.
        override fun toString(): String {
            return StringBuilder().append("ImageVectorEntry(imageVector=").append(imageVector)
                .append(", configFlags=").append(configFlags).append(')').toString()
        }
    }

    /**
     * Key of the cache.
     *
     * @param theme The theme the entry was cached with.
     * @param id The id of the cached entry.
     */
    class Key(
        theme: Resources.Theme,
        id: Int
    ) {
        /**
         * Both fields are part of key identity: equals and hashCode each use theme and id.
         */
        private val theme: Resources.Theme
        private val id: Int

        companion object {
            @JvmField
            val ENCODED_BYTES = byteArrayOf()
            const val SEED = 131
            /**
             * These counters are rewritten modulo 128 on each step of the transform, and their
             * parity results are computed but never read. stateB is never assigned anywhere in the
             * class, so it stays 1.
             */
            private var tempIndexA = 0
            private var tempIndexB = 1
            private var stateA = 0
            private var stateB = 1
            /**
             * Round-key chars fed into the transform. keyC and keyD are XORed with a long constant
             * and truncated to a char before use.
             */
            private var keyA: Char = '\uce21'
            private var keyB: Char = '\uc044'
            private var keyC: Char = '\u2033'
            private var keyD: Char = '\ue781'

            /**
             * Declared to return RuntimeException but always throws its argument. This lets
             * callers write throw rethrow(e) and pass any Throwable on unchanged.
             */
            private fun rethrow(th: Throwable): RuntimeException {
                throw th
            }

            // Decodes the input in pairs of chars; each round is computed by reflectively looked-up methods.
            private fun decodeChars(length: Int, input: CharArray, out: Array<Any?>) {
                try {
                    // The cursor carries the read position between the transform and the
                    // reflectively called advance method, which moves it after each pair.
                    val cursor = CharCursor()
                    val result = CharArray(input.size)
                    cursor.position = 0
                    val pair = CharArray(2)
                    // Equivalent to position < input.size. Each pass reads position and position +
                    // 1, so input must have even length.
                    while ((if (cursor.position < input.size) 42 else 41) != 41) {
                        val step1 = tempIndexB + 1
                        tempIndexA = step1 % 128
                        val parity1 = step1 % 2
                        pair[0] = input[cursor.position]
                        pair[1] = input[cursor.position + 1]
                        // The delta starts at 58224 and drops by 40503 after every round, wrapping
                        // through Int arithmetic over the 16 rounds.
                        var delta = 58224
                        val step2 = tempIndexA + 9
                        tempIndexB = step2 % 128
                        val parity2 = step2 % 2
                        var round = 0
                        // Runs 16 rounds per pair. Each round replaces the second char and then
                        // the first, and each half is computed from the other half's current
                        // value.
                        while ((if (round < 16) 0 else 1) != 1) {
                            val step3 = tempIndexB + 75
                            tempIndexA = step3 % 128
                            val parity3 = step3 % 2
                            val second = pair[1]
                            // The mixed value combines the first char plus delta with the first
                            // char shifted left by 4 plus the adjusted keyD. The final char comes
                            // from the reflected four-int method.
                            val mixedFirst = (pair[0].code + delta) xor
                                ((pair[0].code shl 4) + (keyD.code.toLong() xor 0x2f507dfa80615deL).toInt().toChar().code)
                            val shiftedFirst = pair[0].code ushr 5
                            val roundKeyB = keyB
                            val b: Byte = 0
                            val b1: Byte = b
                            val b2 = (b1 + 1).toByte()
                            // The method name is built with s2 = 1, while the advance call uses
                            // all zeros. The two lookups therefore ask for different names.
                            val charValue: Char = try {
                                val args = arrayOf<Any?>(second.code, mixedFirst, shiftedFirst, roundKeyB.code)
                                val roundClass = ClassResolver.resolve(
                                    (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(),
                                    Color.blue(0) + 24,
                                    Gravity.getAbsoluteGravity(0, 0) + 395
                                ) as Class<*>
                                roundClass.getMethod(
                                    methodName(b.toShort(), b1.toShort(), b2.toShort()),
                                    Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType
                                ).invoke(null, *args) as Char
                            } catch (e: Throwable) {
                                // Method.invoke wraps failures in InvocationTargetException, so
                                // the cause is rethrown to surface the original error. A throwable
                                // without a cause is rethrown as is.
                                val cause = e.cause
                                if (cause != null) {
                                    throw cause
                                }
                                throw e
                            }
                            // The second half must be updated before mixedSecond is computed,
                            // because that value reads the new pair[1].
                            pair[1] = charValue
                            val first = pair[0]
                            val mixedSecond = (pair[1].code + delta) xor
                                ((pair[1].code shl 4) + (keyC.code.toLong() xor 0x2f507dfa80615deL).toInt().toChar().code)
                            val shiftedSecond = pair[1].code ushr 5
                            val roundKeyA = keyA
                            val charValue1: Char = try {
                                val args = arrayOf<Any?>(first.code, mixedSecond, shiftedSecond, roundKeyA.code)
                                val uptimeMillis = SystemClock.uptimeMillis()
                                val complexToFloat = TypedValue.complexToFloat(0)
                                (ClassResolver.resolve(
                                    (1 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)).toChar(),
                                    24 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1),
                                    (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 395
                                ) as Class<*>)
                                    .getMethod(
                                        methodName(b.toShort(), b1.toShort(), b2.toShort()),
                                        Int::class.javaPrimitiveType,
                                        Int::class.javaPrimitiveType,
                                        Int::class.javaPrimitiveType,
                                        Int::class.javaPrimitiveType
                                    )
                                    .invoke(null, *args) as Char
                            } catch (e: Throwable) {
                                val cause = e.cause
                                if (cause != null) {
                                    throw cause
                                }
                                throw e
                            }
                            pair[0] = charValue1
                            delta -= 40503
                            round++
                        }
                        // Results are stored at the pair's position before the cursor advances,
                        // keeping output aligned with input.
                        result[cursor.position] = pair[0]
                        result[cursor.position + 1] = pair[1]
                        try {
                            val args = arrayOf<Any?>(cursor, cursor)
                            val advanceClass = ClassResolver.resolve(
                                (61770 - ExpandableListView.getPackedPositionType(0L)).toChar(),
                                TextUtils.indexOf("", '0') + 4,
                                293 - View.combineMeasuredStates(0, 0)
                            ) as Class<*>
                            val b: Byte = 0
                            val b1: Byte = b
                            advanceClass.getMethod(
                                methodName(b.toShort(), b1.toShort(), b1.toShort()),
                                Any::class.java,
                                Any::class.java
                            ).invoke(null, *args)
                        } catch (e: Throwable) {
                            val cause = e.cause
                            if (cause != null) {
                                throw cause
                            }
                            throw e
                        }
                    }
                    // Only the first length chars become the result. A length larger than
                    // input.size makes the String constructor throw.
                    out[0] = String(result, 0, length)
                } catch (e: Throwable) {
                    throw rethrow(e)
                }
            }

            // Builds a method name from ENCODED_BYTES; each byte becomes one char (high byte zero).
            private fun methodName(s: Short, s1: Short, s2: Short): String {
                // For s1 = 0 the length is 1, so the name is a single char equal to start, and
                // ENCODED_BYTES is never indexed. For example, s2 = 0 gives start 105 and s2 = 1
                // gives start 99.
                var value = 4 - s * 3
                val start = 105 - s2 * 6
                val length = 1 - s1 * 2
                val table = ENCODED_BYTES
                val bytes = ByteArray(length)
                var step: Int
                var written: Int
                var position: Int
                // This branch is reached only when the table is null. In that case the first byte
                // is written with value 4 minus length, not start.
                if (table == null) {
                    step = length
                    written = 0
                    position = value
                } else {
                    position = value
                    value = start
                    bytes[0] = value.toByte()
                    written = 1
                    if (written == length) {
                        return String(bytes, Charsets.ISO_8859_1)
                    }
                    step = table[position].toInt()
                }
                // Each further char is the previous value minus the next table byte. Each new
                // value is truncated to a byte.
                while (true) {
                    value += -step
                    position++
                    bytes[written++] = value.toByte()
                    if (written == length) {
                        break
                    }
                    step = table[position].toInt()
                }
                return String(bytes, Charsets.ISO_8859_1)
            }
        }

        /**
         * The decoded string is passed as the parameter name that checkNotNullParameter reports
         * when theme is null. The check runs before any field is set.
         */
        init {
            val decoded = arrayOfNulls<Any>(1)
            decodeChars(View.MeasureSpec.getMode(0) + 5, charArrayOf(), decoded)
            Intrinsics.checkNotNullParameter(theme, (decoded[0] as String).intern())
            this.theme = theme
            this.id = id
        }

        /**
         * Keys are equal only when both the themes (compared with equals) and the ids match. The
         * stateA updates do not affect the result.
         */
        override fun equals(other: Any?): Boolean {
            val i = stateB + 117
            stateA = i % 128
            val parity = i % 2
            if (this === other) {
                return true
            }
            val isKey = try {
                other is Key
            } catch (e: Exception) {
                throw e
            }
            if (!isKey) {
                return false
            }
            val key = try {
                other as Key
            } catch (e: Exception) {
                throw e
            }
            // The != operator calls Theme.equals, so the comparison is by equality, not by
            // reference.
            val differs = try {
                if (this.theme != key.theme) 1 else 0
            } catch (e: Exception) {
                throw e
            }
            if (differs != 0) {
                val i3 = stateB + 49
                stateA = i3 % 128
                val parity3 = i3 % 2
                return false
            }
            return this.id == key.id
        }

        /**
         * Since stateB stays 1, i is always 108 and even, so the result is theme.hashCode() * 31 +
         * id. That is consistent with equals.
         */
        override fun hashCode(): Int {
            val i = stateB + 107
            stateA = i % 128
            return (if ((if (i % 2 != 0) 1 else 0) != 0) {
                this.theme.hashCode() + 67
            } else {
                this.theme.hashCode() * 31
            }) + this.id
        }

        /**
         * The stateA update after building the string has no effect on the returned text.
         */
        override fun toString(): String {
            val sb = StringBuilder()
            sb.append("Key(theme=")
            sb.append(this.theme)
            sb.append("")
            sb.append(this.id)
            sb.append(')')
            val str = sb.toString()
            val i = stateB + 63
            stateA = i % 128
            val parity = i % 2
            return str
        }
    }
}
