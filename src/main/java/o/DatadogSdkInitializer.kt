/*
 * Produces an ApiService from NetworkModule, but first runs a reflective check whose result is
 * cached in static fields on classes returned by ClassResolver. invoke reads a stored timestamp
 * and, while it is within range, reuses the stored state array. Otherwise it obtains an
 * application Context, computes a check value from this object, builds a new state array from
 * both, and stores the array and then a fresh timestamp. The private decode helpers turn the byte
 * tables, and the char keys set by initKeys, into the class, method and field names used for that
 * reflection. If the first ints of the two arrays at the front of the state differ, two report
 * methods run and the call then throws.
 */
package o

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast

object DatadogSdkInitializer : () -> ApiService {
    /**
     * Byte table read by decodeName; its entries 6 and 18 also serve as the keys for the state and
     * timestamp field names.
     */
    public val decodeTable = byteArrayOf()
    public val decodeKey: Int = 60

    public val decodeTableAlt = byteArrayOf()
    public val decodeAltKey: Int = 113

    /**
     * Sets the four chars that decodeString mixes into every round, so it must run before any
     * decodeString call.
     */
    private fun initKeys() {
        keyC = '\u4fe2'
        keyA = '\u2b78'
        keyB = '\u5213'
        keyD = '\u1b6b'
    }

    /**
     * Byte table walked by decodeChunk and also read directly in invoke for the keys, seeds and
     * offsets of several name lookups.
     */
    private val decodeTableB = byteArrayOf()
    public val decodeOffset: Int = 14

    override fun invoke(): ApiService {
        // The stored check state is reused while its timestamp is recent enough
        val cached: Boolean = try {
            // The public static field on this class holds the timestamp of the last stored state;
            // its name comes from decodeName keyed with decodeTable[18].
            val holder = ClassResolver.resolve(
                (KeyEvent.getDeadChar(0, 0) + 55315).toChar(),
                11 - ExpandableListView.getPackedPositionType(0L),
                (ViewConfiguration.getFadingEdgeLength() shr 16) + 101
            ) as Class<*>
            val stampKey = decodeTable[18]
            val timestamp = holder.getField(decodeName(stampKey, stampKey.toInt(), stampKey.toInt())).getLong(null)
            // A stored -1 means no state has been saved yet, so the full check runs.
            if (timestamp == -1L) {
                false
            } else {
                val clockClassName = arrayOfNulls<Any>(1)
                decodeString((ViewConfiguration.getWindowTouchSlop() shr 8) + 22, charArrayOf(), clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val clockMethodName = arrayOfNulls<Any>(1)
                decodeString(15 - (ViewConfiguration.getTapTimeout() shr 16), charArrayOf(), clockMethodName)
                // It is a cache hit while the stored stamp plus 1952 is still at least the Long
                // returned by the reflectively named no-arg static method; a stamp of 10000 stays
                // valid until that method returns more than 11952.
                timestamp + 1952L >= clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
            }
        } catch (e: Exception) {
            // Any failure here, including a missing class, field or method, surfaces as a bare
            // RuntimeException that carries no cause.
            throw RuntimeException()
        }

        // Both branches yield an array whose elements 0 and 1 are IntArrays compared after this
        // block.
        val state: Array<Any?> = if (cached) {
            val holder = ClassResolver.resolve(
                ((Process.myTid() shr 22) + 55315).toChar(),
                (ViewConfiguration.getPressedStateDuration() shr 16) + 11,
                Color.green(0) + 101
            ) as Class<*>
            val stateKey = decodeTable[6]
            holder.getField(decodeName(stateKey, stateKey.toInt(), stateKey.toInt())).get(null) as Array<Any?>
        } else {
            val contextClassName = arrayOfNulls<Any>(1)
            decodeString(26 - View.combineMeasuredStates(0, 0), charArrayOf(), contextClassName)
            val contextClass = Class.forName(contextClassName[0] as String)
            val contextMethodName = arrayOfNulls<Any>(1)
            decodeString(17 - TextUtils.lastIndexOf("", '0'), charArrayOf(), contextMethodName)
            // The static method is called without a receiver, and any Context it returns is
            // replaced by its application Context before being used.
            var context = contextClass.getMethod(contextMethodName[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            // Without a Context no check runs and nothing is cached, so the next call starts over
            // from the timestamp read.
            if (context == null) {
                return NetworkModule.provider().create(ApiService::class.java)
            }

            // The check value comes from a static one-argument method that is given this object;
            // decodeChunk builds both its class name and its method name.
            val checkValue: Int = try {
                val checkArgs = arrayOf<Any?>(this)
                val classKey = decodeTableB[7]
                val classSeed = decodeTableB[32]
                val checkClassName = arrayOfNulls<Any>(1)
                decodeChunk(36, classKey, classSeed.toInt(), checkClassName)
                val checkClass = Class.forName(checkClassName[0] as String)
                val methodOffset = decodeTableB[0]
                val methodKey = decodeTableB[7]
                // decodeOffset and 0x38 is 14 and 56, giving 8, which seeds the method-name chunk.
                val methodSeed = (decodeOffset and 0x38).toByte()
                val checkMethodName = arrayOfNulls<Any>(1)
                decodeChunk(methodOffset.toInt(), methodKey, methodSeed.toInt(), checkMethodName)
                checkClass.getMethod(checkMethodName[0] as String, Any::class.java).invoke(null, *checkArgs) as Int
            } catch (e: Throwable) {
                // Reflective calls wrap what the target throws, so the underlying cause is
                // rethrown when present and the throwable itself otherwise.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }

            val result: Array<Any?> = try {
                val args = arrayOfNulls<Any>(3)
                // The three arguments line up with the parameter types below: the Context at 0,
                // the check value at 1 and the constant 4 at 2.
                args[2] = 4
                args[1] = checkValue
                args[0] = context
                val typeKey = decodeTableAlt[17]
                // decodeType supplies both the class name and the method name, each keyed from
                // decodeTableAlt[17] and that value minus 1.
                val stateClass = Class.forName(decodeType(typeKey, (typeKey - 1).toByte(), decodeTableAlt[17].toInt()))
                val nameKey = (decodeTableAlt[17] - 1).toByte()
                val nameSeed = decodeTableAlt[17]
                val methodName = decodeType(nameKey, nameSeed, (nameSeed - 1).toByte().toInt())
                // getMethod needs the exact declared signature: a class named through decodeChunk,
                // then two primitive ints rather than boxed Integer.
                val parameterTypes = arrayOfNulls<Class<*>>(3)
                val paramOffset = decodeTableB[9]
                val paramKey = decodeTableB[25]
                val paramClassName = arrayOfNulls<Any>(1)
                decodeChunk(paramOffset.toInt(), paramKey, paramKey.toInt(), paramClassName)
                parameterTypes[0] = Class.forName(paramClassName[0] as String)
                parameterTypes[1] = Int::class.javaPrimitiveType
                parameterTypes[2] = Int::class.javaPrimitiveType
                stateClass.getMethod(methodName, *parameterTypes).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }

            val stateHolder = ClassResolver.resolve(
                (55315 - (Process.myPid() shr 22)).toChar(),
                11 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                101 - Color.argb(0, 0, 0, 0)
            ) as Class<*>
            val stateKey = decodeTable[6]
            // The state array is stored before the timestamp, so a later call that sees a fresh
            // stamp also finds the array that goes with it.
            stateHolder.getField(decodeName(stateKey, stateKey.toInt(), stateKey.toInt())).set(null, result)

            val now: Long = try {
                val clockClassName = arrayOfNulls<Any>(1)
                decodeString(22 - KeyEvent.keyCodeFromString(""), charArrayOf(), clockClassName)
                val clockClass = Class.forName(clockClassName[0] as String)
                val fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F)
                // The sign of the fraction, mapped to -1, 0 or 1, is added to 15 to give the
                // length passed to decodeString.
                val clockMethodLength = (if (fraction > 0.0F) 1 else if (fraction == 0.0F) 0 else -1) + 15
                val clockMethodName = arrayOfNulls<Any>(1)
                decodeString(clockMethodLength, charArrayOf(), clockMethodName)
                clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val elapsedCpuTime = Process.getElapsedCpuTime()
            // The char argument is 55314 plus the sign of the elapsed CPU time, mapped to -1, 0 or
            // 1.
            val stampHolder = ClassResolver.resolve(
                ((if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 55314).toChar(),
                (ViewConfiguration.getKeyRepeatDelay() shr 16) + 11,
                View.getDefaultSize(0, 0) + 101
            ) as Class<*>
            val stampKey = decodeTable[18]
            // This writes the same field read at the top of invoke, so it sets the window that the
            // next call checks.
            stampHolder.getField(decodeName(stampKey, stampKey.toInt(), stampKey.toInt())).set(null, now)
            result
        }

        // The check passes only when the first ints of state[1] and state[0] match; a cached array
        // is compared again on every call.
        val expected = (state[1] as IntArray)[0]
        val actual = (state[0] as IntArray)[0]
        if (actual != expected) {
            val reports = ArrayList<Any?>()
            // Each report method is a static method taking the whole state array, found by name on
            // a class from ClassResolver; both results go into reports in call order.
            val first = try {
                val reportArgs = arrayOf<Any?>(state)
                (ClassResolver.resolve(
                    (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
                    30 - ImageFormat.getBitsPerPixel(0),
                    943 - ExpandableListView.getPackedPositionChild(0L)
                ) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, *reportArgs)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            reports.add(first)
            val second = try {
                val reportArgs = arrayOf<Any?>(state)
                val elapsedCpuTime = Process.getElapsedCpuTime()
                (ClassResolver.resolve(
                    (1 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)).toChar(),
                    Gravity.getAbsoluteGravity(0, 0) + 31,
                    (ViewConfiguration.getEdgeSlop() shr 16) + 944
                ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *reportArgs)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
            reports.add(second)
            // A mismatch ends in a deliberate crash
            val marks = IntArray(actual)
            // With actual 0, the write to marks[-1] already throws, and a negative actual fails
            // inside IntArray itself.
            val lastIndex = actual - 1
            marks[lastIndex] = 1
            // actual times lastIndex is a product of two consecutive ints and so is even, which
            // makes the index -1; for actual 5, 5 * 4 % 2 - 1 is -1, so the read throws before
            // Toast runs.
            Toast.makeText(null, marks[actual * lastIndex % 2 - 1], 1).show()
        }
        // Reached once the check passes, whether by cache or fresh state; the service comes from
        // the same call as the no-Context path.
        return NetworkModule.provider().create(ApiService::class.java)
    }

    /**
     * Builds an ISO-8859-1 string of 23 - 7 * lengthKey bytes into out[0]: the first byte is seed
     * + 97, and each later byte adds the decodeTableB entry at the next index, from offset + 5 on,
     * minus 4. With lengthKey 2 that is 9 bytes.
     */
    private fun decodeChunk(offset: Int, lengthKey: Byte, seed: Int, out: Array<Any?>) {
        val length = 23 - lengthKey * 7
        var value = seed + 97
        var index = offset + 4
        val table: ByteArray? = decodeTableB
        val data = ByteArray(length)
        var position: Int
        if (table == null) {
            position = 0
            value = value + index - 4
        } else {
            position = 0
        }
        while (true) {
            val next = position + 1
            // toByte keeps only the low 8 bits, so the running value may pass 255 and still yield
            // one char.
            data[position] = value.toByte()
            index++
            if (next == length) {
                out[0] = String(data, Charsets.ISO_8859_1)
                return
            }
            val delta = table!![index]
            position = next
            value = value + delta - 4
        }
    }

    /**
     * Returns 31 - 3 * lengthKey bytes: the first is seed * 17 + 65, and each later byte adds
     * decodeTable[index] + 2, with index starting at 31 - 27 * offsetKey. With both keys 1 that is
     * 28 bytes, read from index 4 onward.
     */
    private fun decodeName(seed: Byte, offsetKey: Int, lengthKey: Int): String {
        val table: ByteArray? = decodeTable
        val length = 31 - lengthKey * 3
        var index = 31 - offsetKey * 27
        var value = seed * 17 + 65
        val data = ByteArray(length)
        var position: Int
        if (table == null) {
            value = length + value + 2
            index++
            position = 0
        } else {
            position = 0
        }
        while (true) {
            val next = position + 1
            data[position] = value.toByte()
            if (next == length) {
                return String(data, Charsets.ISO_8859_1)
            }
            value = value + table!![index] + 2
            index++
            position = next
        }
    }

    /**
     * Returns 31 - 16 * lengthKey bytes: byte 0 is 111 - 46 * valueKey, and each later byte is the
     * previous one minus a table step minus 6, with steps read from decodeTableAlt starting at 18
     * - 14 * indexKey. With lengthKey 1 that gives 15 bytes, and a length of 1 returns right after
     * byte 0.
     */
    private fun decodeType(indexKey: Byte, valueKey: Byte, lengthKey: Int): String {
        val length = 31 - lengthKey * 16
        var step = 18 - indexKey * 14
        val table: ByteArray? = decodeTableAlt
        val start = 111 - valueKey * 46
        val data = ByteArray(length)
        // Holds the last index first, then the running value
        var value = length - 1
        var index: Int
        var position: Int
        val last: Int
        if (table == null) {
            index = step
            position = 0
            last = value
        } else {
            data[0] = start.toByte()
            position = 1
            if (value == 0) {
                return String(data, Charsets.ISO_8859_1)
            }
            // The first step is read at the start index; the loop then advances index before each
            // later read, so the steps come from consecutive entries.
            val first = table[step]
            index = step
            step = first.toInt()
            last = value
            value = start
        }
        while (true) {
            index++
            val slot = position
            value = value + -step - 6
            data[slot] = value.toByte()
            position = slot + 1
            // slot reaching last means the final byte has just been written.
            if (slot == last) {
                break
            }
            step = table!![index].toInt()
        }
        return String(data, Charsets.ISO_8859_1)
    }

    /**
     * Round keys for decodeString; they stay zero until the init block calls initKeys.
     */
    private var keyA: Char = 0.toChar()
    private var keyB: Char = 0.toChar()
    private var keyC: Char = 0.toChar()
    private var keyD: Char = 0.toChar()

    /**
     * Kotlin runs property initializers and init blocks in source order, so this block must stay
     * below the key declarations, or their zero initializers would overwrite what initKeys sets.
     */
    init {
        initKeys()
    }

    /**
     * Decodes encoded two chars at a time and keeps only the first length chars in out[0]. encoded
     * must have an even size, and length must not exceed that size, or the String constructor
     * throws.
     */
    private fun decodeString(length: Int, encoded: CharArray, out: Array<Any?>) {
        val cursor = DecodeCursor()
        val decoded = CharArray(encoded.size)
        cursor.index = 0
        val block = CharArray(2)
        while (cursor.index < encoded.size) {
            block[0] = encoded[cursor.index]
            block[1] = encoded[cursor.index + 1]
            // sum is an Int that falls by 40503 after each round, but toChar cuts every result to
            // 16 bits, so only its value modulo 65536 matters.
            var sum = 58224
            // Sixteen decryption rounds over each pair of chars
            repeat(16) {
                // block[1] is updated first from the old block[0] with keys A and B, then block[0]
                // from the new block[1] with keys C and D, so these two steps must keep their
                // order. Each key is XORed with the long constant and cut by toInt().toChar(), so
                // only that constant's low 16 bits count.
                block[1] = (block[1].code - ((block[0].code + sum)
                        xor ((block[0].code shl 4) + (keyA.code.toLong() xor 0x2f507dfa80615deL).toInt().toChar().code)
                        xor ((block[0].code ushr 5) + (keyB.code.toLong() xor 0x2f507dfa80615deL).toInt().toChar().code))).toChar()
                block[0] = (block[0].code - ((block[1].code + sum)
                        xor ((block[1].code shl 4) + (keyC.code.toLong() xor 0x2f507dfa80615deL).toInt().toChar().code)
                        xor ((block[1].code ushr 5) + (keyD.code.toLong() xor 0x2f507dfa80615deL).toInt().toChar().code))).toChar()
                sum -= 40503
            }
            decoded[cursor.index] = block[0]
            decoded[cursor.index + 1] = block[1]
            cursor.index += 2
        }
        out[0] = String(decoded, 0, length)
    }
}
