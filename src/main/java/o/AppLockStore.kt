/*
 * Keeps the app-lock reset code and the remaining-attempt count in the "appLockPreferences" shared
 * preferences, reached through one lazily created instance and static companion functions. Before
 * loadAppInfo returns the stored reset code, it reads a pair of arrays, either from a static field
 * cached with a timestamp or from reflectively called methods given the application context. A
 * fresh result is written back to that field along with a new timestamp. The class, method and
 * field names used by the reflection are built at runtime by the private decode helpers from
 * companion byte arrays and small numeric arguments.
 */
package o

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast

/**
 * The private constructor leaves Holder.instance as the only instance, so callers must go through
 * getInstance.
 */
class AppLockStore private constructor() {

    /**
     * Runs the labelled check block first, then reads "resetAppCode"; a non-empty value is wrapped
     * in a ResetCode and an empty one gives null. If no context can be found, return@check skips
     * the rest of the block and goes straight to the preference read.
     */
    fun loadAppInfo(): ResetCode? {
        run check@{
            val values: Array<Any?>
            // The cached values are reused while their stored timestamp is set and recent enough
            val cacheValid = try {
                // The platform calls here take fixed inputs, so they only supply constant
                // arguments to ClassResolver; the class it returns holds the static timestamp
                // field read below.
                val holder = ClassResolver.resolve((Color.red(0) + 55315).toChar(),
                    10 - ImageFormat.getBitsPerPixel(0), TextUtils.getOffsetBefore("", 0) + 101) as Class<*>
                val first = keyBytes[6]
                val second = (-keyBytes[18]).toByte()
                // The field name is decoded with keyBytes[6] first and -keyBytes[18] second; the
                // values field uses the same two bytes in swapped order, so the two names differ.
                val timestamp = holder.getField(decodeFieldName(first.toShort(), second.toInt(), second.toInt())).getLong(null)
                // A stored timestamp of -1 means no values have been cached, so the cache counts
                // as invalid.
                if (timestamp == -1L) {
                    false
                } else {
                    val out = arrayOfNulls<Any>(1)
                    decodeString(ExpandableListView.getPackedPositionGroup(0L) + 21193, charArrayOf(), out)
                    val clockClass = Class.forName(out[0] as String)
                    val out2 = arrayOfNulls<Any>(1)
                    decodeString((android.os.Process.myTid() shr 22) + 6689, charArrayOf(), out2)
                    // The cache stays valid while the stored stamp plus 1935 is not below the
                    // current reading, e.g. stamp 10000 stays valid at 11000 (11935 ≥ 11000) and
                    // becomes invalid at 12000.
                    timestamp + 1935L >= (clockClass.getDeclaredMethod(out2[0] as String).invoke(null) as Long)
                }
            } catch (e: Exception) {
                // Any reflection failure while checking the cache becomes a bare RuntimeException,
                // and the original cause is dropped.
                throw RuntimeException()
            }
            // On a hit, the cached array is read from the static field and no reflective method
            // calls are made.
            if (cacheValid) {
                val holder = ClassResolver.resolve((55315 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)).toChar(),
                    10 - KeyEvent.getModifierMetaStateMask().toByte(), View.getDefaultSize(0, 0) + 101) as Class<*>
                val bytes = keyBytes
                val first = (-bytes[18]).toByte()
                val second = bytes[6]
                @Suppress("UNCHECKED_CAST")
                values = holder.getField(decodeFieldName(first.toShort(), second.toInt(), second.toInt())).get(null) as Array<Any?>
            } else {
                val quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val out = arrayOfNulls<Any>(1)
                decodeString(6883 - (if (quartSec > 0.0) 1 else if (quartSec == 0.0) 0 else -1), charArrayOf(), out)
                val appClass = Class.forName(out[0] as String)
                val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                val out2 = arrayOfNulls<Any>(1)
                decodeString(1124 - (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1), charArrayOf(), out2)
                // The context comes from a static no-arg method; its applicationContext is used
                // when present, and a null result skips the check.
                var context = appClass.getMethod(out2[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@check
                }
                // The hash comes from passing this instance to a static method that takes an
                // Object parameter.
                val hash: Int = try {
                    val args = arrayOf<Any?>(this)
                    val first = altKeyBytes[32]
                    val second = altKeyBytes[7]
                    // classKeyMask 167 masked with 0x7c gives 36, which is passed as the third
                    // argument to decodeClassName.
                    val third = (classKeyMask and 0x7c).toByte()
                    val out3 = arrayOfNulls<Any>(1)
                    decodeClassName(first.toInt(), second, third.toShort(), out3)
                    val targetClass = Class.forName(out3[0] as String)
                    val nameFirst = (altKeyBytes[32] - 1).toByte()
                    val nameSecond = altKeyBytes[7]
                    val out4 = arrayOfNulls<Any>(1)
                    decodeClassName(nameFirst.toInt(), nameSecond, (nameSecond.toInt() or 0x14).toByte().toShort(), out4)
                    targetClass.getMethod(out4[0] as String, Any::class.java).invoke(null, *args) as Int
                } catch (e: Throwable) {
                    // Unwraps the reflective call's exception, so an exception thrown inside the
                    // called method reaches the caller as itself.
                    throw e.cause ?: e
                }
                // Calls a static three-parameter method with the context, the hash and 4; the
                // first parameter type is decoded, the other two are primitive int.
                values = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = 4
                    args[1] = hash
                    args[0] = context
                    val b = secretBytes[22]
                    val targetClass = Class.forName(decodeMethodName(b.toShort(), (b - 1).toByte(), secretBytes[22]))
                    val b1 = (secretBytes[22] - 1).toByte()
                    val b2 = secretBytes[22]
                    val methodName = decodeMethodName(b1.toShort(), b2, (b2 - 1).toByte())
                    val paramTypes = arrayOfNulls<Class<*>>(3)
                    val b3 = altKeyBytes[25]
                    val b4 = altKeyBytes[9]
                    val out5 = arrayOfNulls<Any>(1)
                    decodeClassName(b3.toInt(), b3, b4.toShort(), out5)
                    paramTypes[0] = Class.forName(out5[0] as String)
                    paramTypes[1] = Int::class.javaPrimitiveType
                    paramTypes[2] = Int::class.javaPrimitiveType
                    @Suppress("UNCHECKED_CAST")
                    targetClass.getMethod(methodName, *paramTypes).invoke(null, *args) as Array<Any?>
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val holder = ClassResolver.resolve((TextUtils.indexOf("", '0') + 55316).toChar(),
                    (ViewConfiguration.getWindowTouchSlop() shr 8) + 11, 101 - View.resolveSize(0, 0)) as Class<*>
                val bytes = keyBytes
                val first = (-bytes[18]).toByte()
                val second = bytes[6]
                // The values are stored before the timestamp, so by the time a timestamp is
                // written the values field already holds the matching array.
                holder.getField(decodeFieldName(first.toShort(), second.toInt(), second.toInt())).set(null, values)
                // Takes the current reading from the same clock method that the cache check uses,
                // so that later comparisons use the same scale.
                val now: Long = try {
                    val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                    val out6 = arrayOfNulls<Any>(1)
                    decodeString((if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1) + 21193, charArrayOf(), out6)
                    val clockClass = Class.forName(out6[0] as String)
                    val out7 = arrayOfNulls<Any>(1)
                    decodeString(6688 - MotionEvent.axisFromString(""), charArrayOf(), out7)
                    clockClass.getDeclaredMethod(out7[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampHolder = ClassResolver.resolve((TextUtils.indexOf("", "", 0) + 55315).toChar(),
                    KeyEvent.keyCodeFromString("") + 11, 101 - TextUtils.indexOf("", "", 0, 0)) as Class<*>
                val stampBytes = keyBytes
                val stampFirst = stampBytes[6]
                val stampSecond = (-stampBytes[18]).toByte()
                // Writing the new stamp makes later calls within the 1935 window reuse the cached
                // values.
                stampHolder.getField(decodeFieldName(stampFirst.toShort(), stampSecond.toInt(), stampSecond.toInt())).set(null, now)
            }
            // values[0] and values[1] must each be an IntArray with at least one element;
            // otherwise the cast or the index throws.
            val expected = (values[1] as IntArray)[0]
            val actual = (values[0] as IntArray)[0]
            // When the first elements differ, the values array is passed to two methods on one
            // resolved class, and their results are collected into list.
            if (actual != expected) {
                val list = ArrayList<Any?>()
                val firstResult = try {
                    val args = arrayOf<Any?>(values)
                    val c = (TextUtils.lastIndexOf("", '0', 0, 0) + 1).toChar()
                    val complexToFloat = TypedValue.complexToFloat(0)
                    (ClassResolver.resolve(c,
                        31 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1),
                        TextUtils.indexOf("", '0') + 945) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                list.add(firstResult)
                val secondResult = try {
                    val args = arrayOf<Any?>(values)
                    (ClassResolver.resolve((-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(),
                        TextUtils.getTrimmedLength("") + 31,
                        (ViewConfiguration.getScrollDefaultDelay() shr 16) + 944) as Class<*>)
                        .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                list.add(secondResult)
                val ints = IntArray(actual)
                val last = actual - 1
                ints[last] = 1
                Toast.makeText(null, ints[actual * last % 2 - 1], 1).show()
            }
        }
        // If the key is absent, the "" default is returned. The `!!` throws only if getString
        // yields null.
        val string = AppContextHolder.preferences("appLockPreferences")
            .getString("resetAppCode", "")!!
        if (!string.isEmpty()) {
            return ResetCode(string)
        }
        return null
    }

    companion object {
        /**
         * Source bytes for decodeMethodName.
         */
        @JvmField
        val secretBytes = byteArrayOf()
        const val keyOffset = 219
        /**
         * Source bytes for decodeFieldName.
         */
        @JvmField
        val keyBytes = byteArrayOf()
        const val keyStep = 66
        /**
         * Source bytes for decodeClassName.
         */
        private var altKeyBytes = byteArrayOf()
        const val classKeyMask = 167
        /**
         * XORed with a constant inside decodeString, so the whole mask changes when this value
         * changes.
         */
        private var seedLong = 2062857039755635653L

        @JvmStatic
        fun getInstance(): AppLockStore {
            return Holder.instance
        }

        @JvmStatic
        fun generateResetCode(): ResetCode {
            val info = ResetCode()
            AppContextHolder.preferences("appLockPreferences").edit()
                .putString("resetAppCode", info.toString()).apply()
            return info
        }

        @JvmStatic
        fun clearResetCode() {
            AppContextHolder.preferences("appLockPreferences").edit()
                .putString("resetAppCode", "").apply()
        }

        @JvmStatic
        fun resetLeftAttempts() {
            AppContextHolder.preferences("appLockPreferences").edit()
                .putInt("appLeftAttempts", -1).apply()
        }

        @JvmStatic
        fun setLeftAttempts(i: Int) {
            AppContextHolder.preferences("appLockPreferences").edit()
                .putInt("appLeftAttempts", i).apply()
        }

        @JvmStatic
        fun getLeftAttempts(): Int {
            return AppContextHolder.preferences("appLockPreferences")
                .getInt("appLeftAttempts", -1)
        }

        /**
         * For each position i, the output char is encoded[i] XOR (i*targetId) XOR (seedLong XOR
         * constant), cut to its low 16 bits. At index 0 the i*targetId term is 0, so only the seed
         * mask applies.
         */
        private fun decodeString(targetId: Int, encoded: CharArray, out: Array<Any?>) {
            val state = DecodeState()
            state.key = targetId
            val n = encoded.size
            val longs = LongArray(n)
            state.index = 0
            while (state.index < encoded.size) {
                longs[state.index] = encoded[state.index].code.toLong() xor
                    (state.index.toLong() * state.key) xor
                    (seedLong xor 0x72413b042db61e58L)
                state.index++
            }
            val chars = CharArray(n)
            state.index = 0
            while (state.index < encoded.size) {
                chars[state.index] = longs[state.index].toInt().toChar()
                state.index++
            }
            out[0] = String(chars)
        }

        /**
         * Builds 31 - len*3 bytes: the first is 82 - k1*17, and each next one is the previous
         * minus keyBytes[index] plus 2. index starts at 30 - k2*27 and is incremented before each
         * read. For example, len 3 gives 22 bytes. Each byte keeps only its low 8 bits and is read
         * as ISO-8859-1.
         */
        private fun decodeFieldName(k1: Short, k2: Int, len: Int): String {
            val bytes: ByteArray? = keyBytes
            val length = 31 - len * 3
            var index = 30 - k2 * 27
            var value = 82 - k1 * 17
            val out = ByteArray(length)
            val last = length - 1
            if (bytes == null) {
                value = last + -index + 2
            }
            var pos = 0
            while (true) {
                out[pos] = value.toByte()
                index++
                if (pos == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                pos++
                value = value + -bytes!![index] + 2
            }
        }

        /**
         * Builds len*47 + 20 bytes starting from k1*26 + 73. Each next byte adds
         * secretBytes[offset] - 6, and offset starts at k2*66 + 4 and advances after each read.
         * For example, len 0 gives 20 bytes.
         */
        private fun decodeMethodName(k1: Short, k2: Byte, len: Byte): String {
            var offset = k2 * 66 + 4
            val bytes: ByteArray? = secretBytes
            var value = k1 * 26 + 73
            val length = len * 47 + 20
            val out = ByteArray(length)
            val last = length - 1
            if (bytes == null) {
                value = value + offset - 6
                offset++
            }
            var pos = 0
            while (true) {
                out[pos] = value.toByte()
                val next = pos + 1
                if (pos == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                value = value + bytes!![offset] - 6
                offset++
                pos = next
            }
        }

        /**
         * Builds 23 - k1*7 bytes starting from len + 97. Each next byte adds altKeyBytes[index] -
         * 4, with index starting at k2 + 4 and advanced before each read. The string is returned
         * through out[0].
         */
        private fun decodeClassName(len: Int, k1: Byte, k2: Short, out: Array<Any?>) {
            var index = k2 + 4
            val length = 23 - k1 * 7
            var value = len + 97
            val dec: ByteArray? = altKeyBytes
            val out1 = ByteArray(length)
            val last = length - 1
            if (dec == null) {
                value = index + last - 4
            }
            var pos = 0
            while (true) {
                index++
                out1[pos] = value.toByte()
                if (pos == last) {
                    out[0] = String(out1, Charsets.ISO_8859_1)
                    return
                }
                pos++
                value = value + dec!![index] - 4
            }
        }
    }

    /**
     * JVM class initialisation creates instance once, on the first getInstance call.
     */
    private object Holder {
        val instance = AppLockStore()
    }
}
