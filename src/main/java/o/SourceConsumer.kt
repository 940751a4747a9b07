/*
 * Serves as a suspend callback that runs a reflective consistency check and then marks its
 * SourceLoader consumed. The check needs a state array whose entries 0 and 1 hold IntArrays. While
 * a companion stamp field is recent, it reuses the array kept in a static field of a resolved
 * class. Otherwise it rebuilds the array from the application Context through reflective calls and
 * writes both the array and a fresh clock value back. Apart from two literal method names, the
 * reflective names come from private decoders over the companion key tables.
 */
package o

import android.content.Context
import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.prirero.android.models.ds.SourceLoader

class SourceConsumer(private val loader: SourceLoader) : suspend (Any?) -> Unit {

    /**
     * Order matters: if the check throws, markConsumed is never reached. The early return on a
     * null Context still lets it run.
     */
    override suspend fun invoke(input: Any?) {
        verifyIntegrity()
        loader.markConsumed()
    }

    // Reflective self-check; when the two stored values differ it crashes on purpose with an out-of-range index.
    private fun verifyIntegrity() {
        // This is true only when the stamp is not -1 and the decoded clock reads at most 1887
        // above it. For example, stamp 5000 with clock 6887 reuses the stored state, while clock
        // 6888 rebuilds it. Any exception here, including a failed cast, becomes a bare
        // RuntimeException and the cause is lost.
        val useStored = try {
            val threadTime = SystemClock.currentThreadTimeMillis()
            // For a positive thread time and a tap timeout under 65536, this resolves with (55315,
            // 11, 101). Every later state and stamp lookup passes the same arguments, so the reads
            // and writes reach one class.
            val stampHolder = ClassResolver.resolve(
                ((if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 55314).toChar(),
                11 - View.MeasureSpec.getSize(0), 101 - (ViewConfiguration.getTapTimeout() shr 16)) as Class<*>
            val b = keyBytesB[6]
            // The field name is derived from keyBytesB[6], the same seed used when the stamp is
            // written back in the rebuild branch.
            val stamp = stampHolder.getField(decodeStringA(b.toShort(), b.toInt(), b.toShort())).getLong(null)
            if (stamp == -1L) {
                false
            } else {
                val clockName = arrayOfNulls<Any>(1)
                decodeTextInto((ViewConfiguration.getScrollBarFadeDuration() shr 16) + 22, intArrayOf(), clockName)
                val clockClass = Class.forName(clockName[0] as String)
                val methodName = arrayOfNulls<Any>(1)
                decodeTextInto(14 - TextUtils.indexOf("", '0'), intArrayOf(), methodName)
                stamp + 1887L >= (clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }

        val state: Array<Any?>
        if (useStored) {
            val elapsed = SystemClock.elapsedRealtime()
            val stateHolder = ClassResolver.resolve((55315 - Color.argb(0, 0, 0, 0)).toChar(),
                (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1) + 10,
                (ViewConfiguration.getFadingEdgeLength() shr 16) + 101) as Class<*>
            val b = (-keyBytesB[18]).toByte()
            // The state field name comes from the negated keyBytesB[18], which matches the write
            // in the rebuild branch.
            state = stateHolder.getField(decodeStringA(b.toShort(), b.toInt(), b.toShort())).get(null) as Array<Any?>
        } else {
            val contextName = arrayOfNulls<Any>(1)
            decodeTextInto(26 - ((Process.getThreadPriority(0) + 20) shr 6), intArrayOf(), contextName)
            val contextClass = Class.forName(contextName[0] as String)
            val contextMethod = arrayOfNulls<Any>(1)
            decodeTextInto(18 - View.combineMeasuredStates(0, 0), intArrayOf(), contextMethod)
            // A reflective no-argument static method supplies a Context, which is replaced by its
            // application context when present.
            var context = contextClass.getMethod(contextMethod[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            // Without a Context the check stops silently: no state is built, nothing is compared,
            // and invoke still marks the loader consumed.
            if (context == null) {
                return
            }

            // Passes this consumer to a decoded static method that takes Any and returns an Int,
            // which is later fed to the state builder.
            val instanceValue = try {
                val b = keyTable[25]
                val className = arrayOfNulls<Any>(1)
                decodeKeyTableInto(b, b, b, className)
                val helperClass = Class.forName(className[0] as String)
                val b2 = keyTable[7]
                val b3 = keyTable[25]
                val b4 = keyTable[31]
                val methodName = arrayOfNulls<Any>(1)
                decodeKeyTableInto(b2, b3, b4, methodName)
                helperClass.getMethod(methodName[0] as String, Any::class.java).invoke(null, this) as Int
            } catch (e: Throwable) {
                // Reflective invoke wraps thrown exceptions, so the cause is rethrown to surface
                // the callee's own exception. An exception with no cause propagates unchanged.
                throw e.cause ?: e
            }

            state = try {
                // The class and method names use decodeStringB seeds that are one apart, so their
                // lengths differ by 47. The first parameter type is also decoded.
                val b = (keyBytesA[22] - 1).toByte()
                val checkerClass = Class.forName(decodeStringB(b.toInt(), b.toShort(), b.toInt()))
                val b2 = keyBytesA[22]
                val methodName = decodeStringB(b2.toInt(), b2.toShort(), b2.toInt())
                val b4 = keyTable[32]
                val b5 = keyTable[7]
                val typeName = arrayOfNulls<Any>(1)
                decodeKeyTableInto(b4, b5, (b5.toInt() or 0x24).toByte(), typeName)
                val types = arrayOf<Class<*>>(Class.forName(typeName[0] as String), Int::class.java, Int::class.java)
                // Called with the Context, the Int from above and the constant 4. The result must
                // be an Array<Any?> whose entries 0 and 1 are IntArrays.
                checkerClass.getMethod(methodName, *types).invoke(null, context, instanceValue, 4) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            val stateHolder = ClassResolver.resolve((TextUtils.getOffsetAfter("", 0) + 55315).toChar(),
                View.resolveSize(0, 0) + 11, 101 - View.resolveSizeAndState(0, 0, 0)) as Class<*>
            val b = (-keyBytesB[18]).toByte()
            // Stores the rebuilt state in the field the reuse branch reads. The stamp written next
            // lets calls within 1887 clock units reuse it.
            stateHolder.getField(decodeStringA(b.toShort(), b.toInt(), b.toShort())).set(null, state)

            val now = try {
                val clockName = arrayOfNulls<Any>(1)
                decodeTextInto(TextUtils.getCapsMode("", 0, 0) + 22, intArrayOf(), clockName)
                val clockClass = Class.forName(clockName[0] as String)
                val methodName = arrayOfNulls<Any>(1)
                decodeTextInto(TextUtils.getOffsetAfter("", 0) + 15, intArrayOf(), methodName)
                clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                // As in the freshness check, any failure becomes a bare RuntimeException.
                throw RuntimeException()
            }
            val stampHolder = ClassResolver.resolve((KeyEvent.getDeadChar(0, 0) + 55315).toChar(),
                TextUtils.indexOf("", '0', 0, 0) + 12, 101 - Color.red(0)) as Class<*>
            val b2 = keyBytesB[6]
            stampHolder.getField(decodeStringA(b2.toShort(), b2.toInt(), b2.toShort())).set(null, now)
        }

        // Both arrays need at least one element. A ClassCastException or an index error here
        // propagates uncaught.
        val expected = (state[1] as IntArray)[0]
        val actual = (state[0] as IntArray)[0]
        if (actual != expected) {
            val results = ArrayList<Any?>()
            // With positive scroll friction, both lookups resolve with (char 0, 31, 944). A packed
            // child position has its top bit set, so it is negative and 945 - 1 gives 944.
            val first = try {
                val friction = ViewConfiguration.getScrollFriction()
                (ClassResolver.resolve(KeyEvent.getDeadChar(0, 0).toChar(), Gravity.getAbsoluteGravity(0, 0) + 31,
                    (if (friction > 0.0f) 1 else if (friction == 0.0f) 0 else -1) + 943) as Class<*>)
                    .getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, *arrayOf<Any?>(state))
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            results.add(first)
            val second = try {
                val complexValue = TypedValue.complexToFloat(0)
                val packed = ExpandableListView.getPackedPositionForChild(0, 0)
                (ClassResolver.resolve((if (complexValue > 0.0f) 1 else if (complexValue == 0.0f) 0 else -1).toChar(),
                    (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 31,
                    (if (packed < 0L) -1 else if (packed == 0L) 0 else 1) + 945) as Class<*>)
                    .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *arrayOf<Any?>(state))
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            results.add(second)
            // Traced for actual = 3: last = 2, and 3 * 2 % 2 - 1 = -1. Because actual * (actual -
            // 1) is always even, the index is always -1. With actual = 0 the code fails earlier at
            // codes[-1], and with a negative actual it fails at IntArray.
            val codes = IntArray(actual)
            val last = actual - 1
            codes[last] = 1
            Toast.makeText(null, codes[actual * last % 2 - 1], Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Processes text as pairs of ints through 16 Feistel rounds. Each int splits into two chars.
     * In each round, left is xored with key[i], right becomes round(left) xor right, and the
     * halves swap. After the rounds the last swap is undone, and key[16] and key[17] are xored in.
     * The output holds two chars per int and is cut to key0 chars, so text.size must be even and
     * key0 at most twice text.size.
     */
    private fun decodeTextInto(key0: Int, text: IntArray, out: Array<Any?>) {
        val state = BlockCipherState()
        val input = CharArray(4)
        val output = CharArray(text.size shl 1)
        var table = intKeyTable
        if (table != null) {
            val source = table
            // Works on an unmasked copy: each entry is xored with a fixed 64-bit constant and cut
            // to its low 32 bits, so intKeyTable itself never changes.
            table = IntArray(source.size) { i -> (source[i].toLong() xor -0x7af3536ef3bc73caL).toInt() }
        }
        val key = table.clone()
        state.position = 0
        while (state.position < text.size) {
            input[0] = (text[state.position] ushr 16).toChar()
            input[1] = text[state.position].toChar()
            input[2] = (text[state.position + 1] ushr 16).toChar()
            input[3] = text[state.position + 1].toChar()
            state.left = (input[0].code shl 16) + input[1].code
            state.right = (input[2].code shl 16) + input[3].code
            BlockCipherState.shuffleKey(key)
            for (i in 0..15) {
                state.left = state.left xor key[i]
                state.right =
                    BlockCipherState.round(state.left) xor state.right
                val c = state.left
                state.left = state.right
                state.right = c
            }
            val c = state.left
            state.left = state.right
            state.right = c
            state.right = state.right xor key[16]
            state.left = state.left xor key[17]
            val l = state.left;
            val r = state.right
            input[0] = (state.left ushr 16).toChar()
            input[1] = state.left.toChar()
            input[2] = (state.right ushr 16).toChar()
            input[3] = state.right.toChar()
            BlockCipherState.shuffleKey(key)
            output[state.position shl 1] = input[0]
            output[(state.position shl 1) + 1] = input[1]
            output[(state.position shl 1) + 2] = input[2]
            output[(state.position shl 1) + 3] = input[3]
            state.position += 2
        }
        out[0] = String(output, 0, key0)
    }

    /**
     * Builds a Latin-1 string of key1 * 3 + 28 bytes, so key1 = 0 gives 28 bytes. The first byte
     * is 82 - 17 * key0. Each k-th later byte is the previous byte minus keyBytesB[key2 * 27 + 3 +
     * k] plus 2, wrapped to 8 bits.
     */
    private fun decodeStringA(key0: Short, key1: Int, key2: Short): String {
        var key1z = key1 * 3 + 28
        var key2z = key2 * 27 + 4
        val bytes = keyBytesB
        var inc = 82 - key0 * 17
        val out = ByteArray(key1z)
        val len: Int
        var i = 0
        if (bytes == null) {
            len = key1z
        } else {
            out[i++] = inc.toByte()
            if (i == key1z) return String(out, Charsets.ISO_8859_1)
            len = key1z
            key1z = bytes[key2z].toInt()
        }
        while (true) {
            inc = inc - key1z + 2
            key2z++
            out[i++] = inc.toByte()
            if (i == len) break
            key1z = bytes[key2z].toInt()
        }
        return String(out, Charsets.ISO_8859_1)
    }

    /**
     * Builds a Latin-1 string of 67 - 47 * key1 bytes, so key1 = 1 gives 20 and key1 of 2 or more
     * gives a negative size. The first byte is 99 - 26 * key2. Each k-th later byte adds
     * keyBytesA[3 + 66 * key0 + k] minus 6 to the previous byte.
     */
    private fun decodeStringB(key0: Int, key1: Short, key2: Int): String {
        val len = 67 - key1 * 47
        var inc = 99 - key2 * 26
        val bytes = keyBytesA
        var key0z = 4 + key0 * 66
        val out = ByteArray(len)
        val last = len - 1
        var i = 0
        if (bytes == null) {
            key0z++
            inc = last + inc - 6
        }
        while (true) {
            out[i] = inc.toByte()
            if (i == last) return String(out, Charsets.ISO_8859_1)
            i++
            inc = inc + bytes[key0z++] - 6
        }
    }

    /**
     * Writes a Latin-1 string of 16 + 7 * key1 bytes to out[0]. The first byte is 106 - key0.
     * Because key0z advances before each read, each k-th later byte adds keyTable[40 - key2 + k]
     * minus 4 to the previous byte.
     */
    private fun decodeKeyTableInto(key0: Byte, key1: Byte, key2: Byte, out: Array<Any?>) {
        val len = 16 + key1 * 7
        val table = keyTable
        var inc = 106 - key0
        var key0z = 40 - key2
        val bytes = ByteArray(len)
        val last = len - 1
        var i = 0
        if (table == null) {
            inc = key0z + last - 4
        }
        while (true) {
            key0z++
            bytes[i] = inc.toByte()
            if (i == last) {
                out[0] = String(bytes, Charsets.ISO_8859_1)
                return
            }
            inc = inc + table[key0z] - 4
            i++
        }
    }

    companion object {
        val keyBytesA = byteArrayOf()

        val keyBytesAOffset = 201

        val keyBytesB = byteArrayOf()

        val keyBytesBOffset = 78

        /**
         * Byte table for decodeKeyTableInto; indices 7, 25, 31 and 32 also serve as seeds.
         */
        private var keyTable = byteArrayOf()

        val keyStart = 36

        /**
         * Masked int key for decodeTextInto, read only through the unmasked copy.
         */
        private var intKeyTable = intArrayOf()
    }
}
