/*
 * Parses a DS public login extra response body, but first runs a check whose result is cached in
 * static fields that are reached by reflection. parseResponse either reuses a shared state array
 * while a stored timestamp is recent, or rebuilds it. To rebuild, it passes an Int computed from
 * this object, together with the application context, to a resolved verifier method, then stores
 * the new array and a new timestamp. Element 0 of the array's first two int slots is then
 * compared: a mismatch ends in a thrown exception, and a match sends the body to
 * ActivationResponseParsers. The companion decoders turn seeds and byte tables into the class,
 * method and field names used.
 */
package o

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.prirero.android.activation.data.DsPublicLoginExtraResponse
import kotlin.jvm.internal.FunctionReferenceImpl
import okhttp3.ResponseBody

/**
 * Acts as a one-argument function reference to
 * ActivationResponseParsers.parseDsPublicLoginExtraResponse, so it can be passed wherever a
 * (ResponseBody) -> Any? is expected. The receiver is handed unchanged to the reference base
 * class.
 */
class DsPublicLoginExtraParser(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        ActivationResponseParsers::class.java,
        "parseDsPublicLoginExtraResponse",
        "parseDsPublicLoginExtraResponse(Lokhttp3/ResponseBody;)Lcom/prirero/android/activation/data/DsPublicLoginExtraResponse;",
        0
    ),
    Function1<ResponseBody, Any?> {

    override fun invoke(p1: ResponseBody): DsPublicLoginExtraResponse {
        return parseResponse(p1)
    }

    private fun parseResponse(body: ResponseBody): DsPublicLoginExtraResponse {
        val state: Array<Any?>
        // The shared state is reused while its stored timestamp is set and still recent enough.
        val stateIsFresh = try {
            // The length of a zero vector is 0, so the sign term built from it adds 0 to the
            // resolver's third argument.
            val length = PointF.length(0.0f, 0.0f)
            val stampHolder = ClassResolver.resolve(
                (55315 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toChar(),
                View.combineMeasuredStates(0, 0) + 11,
                (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1) + 101
            ) as Class<*>
            val stampKey = (-fieldNameBytes[18]).toByte()
            val stamp = stampHolder.getField(decodeFieldName(stampKey.toInt(), stampKey.toInt(), stampKey.toShort())).getLong(null)
            // A stored value of -1 marks a timestamp that was never set, which forces a rebuild.
            if (stamp == -1L) {
                false
            } else {
                val clockSeed = -KeyEvent.getModifierMetaStateMask().toByte()
                val clockName = arrayOfNulls<Any>(1)
                decodeChars(clockSeed, charArrayOf(), clockName)
                val clockClass = Class.forName(clockName[0] as String)
                val scrollFriction = ViewConfiguration.getScrollFriction()
                val clockMethodSeed = if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1
                val clockMethodName = arrayOfNulls<Any>(1)
                decodeChars(clockMethodSeed, charArrayOf(), clockMethodName)
                // Fresh means the stored stamp plus 1870 is not behind what the resolved static
                // method returns now. For example, a stamp of 1000 stays fresh while that method
                // returns at most 2870.
                stamp + 1870L >= (clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            // Any failure while checking freshness surfaces as a bare RuntimeException, and the
            // original cause is not kept.
            throw RuntimeException()
        }
        if (stateIsFresh) {
            val stateHolder = ClassResolver.resolve(
                (55314 - TextUtils.indexOf("", '0', 0, 0)).toChar(),
                TextUtils.lastIndexOf("", '0') + 12,
                View.MeasureSpec.makeMeasureSpec(0, 0) + 101
            ) as Class<*>
            val stateKey = fieldNameBytes[6]
            // Reuses the array cached in a static field by an earlier rebuild, with no new
            // verifier call.
            state = stateHolder.getField(decodeFieldName(stateKey.toInt(), stateKey.toInt(), stateKey.toShort())).get(null) as Array<Any?>
        } else {
            val length = PointF.length(0.0f, 0.0f)
            val appSeed = 1 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)
            val appClassName = arrayOfNulls<Any>(1)
            decodeChars(appSeed, charArrayOf(), appClassName)
            val appClass = Class.forName(appClassName[0] as String)
            val minVolume = AudioTrack.getMinVolume()
            val getterSeed = 1 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)
            val getterName = arrayOfNulls<Any>(1)
            decodeChars(getterSeed, charArrayOf(), getterName)
            // Reads a Context from a static getter resolved by name, then switches to its
            // application context when one is returned.
            var context = appClass.getMethod(getterName[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            if (context == null) {
                // Without a context the verifier cannot be called, so the body is parsed with no
                // comparison and nothing is cached.
                return ActivationResponseParsers.parseDsPublicLoginExtraResponse(body)
            }
            val checksum: Int = try {
                val args = arrayOf<Any?>(this)
                val classKey = typeNameBytes[9]
                val classValueKey = (-typeNameBytes[32]).toByte()
                val className = arrayOfNulls<Any>(1)
                decodeTypeName(classKey.toInt(), classValueKey.toShort(), 37.toShort(), className)
                val checksumClass = Class.forName(className[0] as String)
                val methodKey = typeNameBytes[9]
                val methodValueKey = (decodeFactor and 0x2c).toByte()
                val methodOffsetKey = (-typeNameBytes[35]).toByte()
                val methodName = arrayOfNulls<Any>(1)
                decodeTypeName(methodKey.toInt(), methodValueKey.toShort(), methodOffsetKey.toShort(), methodName)
                // Passes this parser instance as the only argument, and the Int it returns becomes
                // the verifier's second argument.
                checksumClass.getMethod(methodName[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                // Unwraps the exception thrown by reflective invocation, so callers see the target
                // method's own exception when one exists.
                throw e.cause ?: e
            }
            state = try {
                // The slots must follow the order of parameterTypes: the Context, then the Int
                // from above, then the constant 4.
                val args = arrayOfNulls<Any>(3)
                args[2] = 4
                args[1] = checksum
                args[0] = context
                val classOffsetKey = (classNameBytes[6] + 1).toByte()
                val classValueKey = (-classNameBytes[6]).toByte()
                val verifierClass = Class.forName(decodeClassName(classOffsetKey.toInt(), classValueKey, (classValueKey - 1).toByte()))
                val methodOffsetKey = (-classNameBytes[6]).toByte()
                val methodName = decodeClassName(methodOffsetKey.toInt(), (methodOffsetKey - 1).toByte(), (-classNameBytes[6]).toByte())
                val parameterTypes = arrayOfNulls<Class<*>>(3)
                val contextKey = typeNameBytes[25]
                val contextTypeName = arrayOfNulls<Any>(1)
                decodeTypeName(contextKey.toInt(), contextKey.toShort(), contextKey.toShort(), contextTypeName)
                parameterTypes[0] = Class.forName(contextTypeName[0] as String)
                parameterTypes[1] = Int::class.javaPrimitiveType
                parameterTypes[2] = Int::class.javaPrimitiveType
                verifierClass.getMethod(methodName, *parameterTypes).invoke(null, *args) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val length1 = PointF.length(0.0f, 0.0f)
            val stateHolder = ClassResolver.resolve(
                (55315 - (Process.myPid() shr 22)).toChar(),
                (ViewConfiguration.getScrollBarSize() shr 8) + 11,
                (if (length1 > 0.0f) 1 else if (length1 == 0.0f) 0 else -1) + 101
            ) as Class<*>
            val stateKey = fieldNameBytes[6]
            // The array is stored before the timestamp, so a new stamp is only written after the
            // state it guards is in place. If the clock call fails, the array is updated but the
            // old stamp stays.
            stateHolder.getField(decodeFieldName(stateKey.toInt(), stateKey.toInt(), stateKey.toShort())).set(null, state)
            val now: Long = try {
                val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                val clockSeed = -(if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)
                val clockName = arrayOfNulls<Any>(1)
                decodeChars(clockSeed, charArrayOf(), clockName)
                val clockClass = Class.forName(clockName[0] as String)
                val length2 = PointF.length(0.0f, 0.0f)
                val clockMethodSeed = (if (length2 > 0.0f) 1 else if (length2 == 0.0f) 0 else -1) + 1
                val clockMethodName = arrayOfNulls<Any>(1)
                decodeChars(clockMethodSeed, charArrayOf(), clockMethodName)
                clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampHolder = ClassResolver.resolve(
                (ExpandableListView.getPackedPositionGroup(0L) + 55315).toChar(),
                TextUtils.indexOf("", "", 0, 0) + 11,
                Color.green(0) + 101
            ) as Class<*>
            val stampKey = (-fieldNameBytes[18]).toByte()
            stampHolder.getField(decodeFieldName(stampKey.toInt(), stampKey.toInt(), stampKey.toShort())).set(null, now)
        }
        // Slot 1 and slot 0 must both hold IntArrays, and only element 0 of each takes part in the
        // comparison.
        val expected = (state[1] as IntArray)[0]
        val actual = (state[0] as IntArray)[0]
        if (actual != expected) {
            val results: MutableList<Any?> = ArrayList()
            // Both static methods get the same state array, first one and then the other, and
            // their results are collected in order.
            val first = try {
                val args = arrayOf<Any?>(state)
                (ClassResolver.resolve(
                    TextUtils.getTrimmedLength("").toChar(),
                    View.resolveSize(0, 0) + 31,
                    ((Process.getThreadPriority(0) + 20) shr 6) + 944
                ) as Class<*>).getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            results.add(first)
            val second = try {
                val args = arrayOf<Any?>(state)
                (ClassResolver.resolve(
                    (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar(),
                    31 - View.MeasureSpec.getSize(0),
                    944 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            results.add(second)
            // This branch always throws before the Toast is shown. actual * (actual - 1) is always
            // even, so the index is -1: for example, actual 3 gives 3 * 2 % 2 - 1 = -1. An actual
            // of 0 already fails at flags[-1], and a negative one fails when the array is created.
            val flags = IntArray(actual)
            val last = actual - 1
            flags[last] = 1
            Toast.makeText(null, flags[actual * last % 2 - 1], 1).show()
        }
        // Reached only when both compared elements are equal, whether the state was reused or
        // rebuilt.
        return ActivationResponseParsers.parseDsPublicLoginExtraResponse(body)
    }

    companion object {
        @JvmField
        val classNameBytes: ByteArray = byteArrayOf()

        @JvmField
        val classNameSeed: Int = 15

        @JvmField
        val fieldNameBytes: ByteArray = byteArrayOf()

        @JvmField
        val fieldNameSeed: Int = 106

        private var typeNameBytes: ByteArray = byteArrayOf()

        /**
         * Masked with 0x2c to form the value seed for the method name that is invoked reflectively
         * to get the Int.
         */
        @JvmField
        val decodeFactor: Int = 26

        /**
         * Before each use it is mixed by xor with a fixed constant, and the same mixed key both
         * expands the input and masks every char.
         */
        private var charKey: Long = 6873884523939836031L

        // Decodes an encoded char sequence; the first four chars only serve as key material.
        private fun decodeChars(seed: Int, encoded: CharArray, out: Array<Any?>) {
            val decoder = CharDecoder()
            val chars = CharDecoder.expand(charKey xor 0x891e154097fb106eUL.toLong(), encoded, seed)
            decoder.position = 4
            while (decoder.position < chars.size) {
                decoder.offset = decoder.position - 4
                chars[decoder.position] = ((chars[decoder.position].code xor chars[decoder.position % 4].code).toLong()
                        xor decoder.offset * (charKey xor 0x891e154097fb106eUL.toLong())).toInt().toChar()
                decoder.position++
            }
            // Drops the four key chars, so only the decoded payload is returned through out[0].
            out[0] = String(chars, 4, chars.size - 4)
        }

        // Builds a field name from the field name table.
        private fun decodeFieldName(valueSeed: Int, lengthSeed: Int, offsetSeed: Short): String {
            // The first byte is valueSeed * 17 + 65, and each later byte is the previous one minus
            // the next table byte plus 2. For example, valueSeed 1 starts at 82, and lengthSeed 1
            // gives 31 - 3 = 28 bytes.
            var value = valueSeed * 17 + 65
            val length = 31 - lengthSeed * 3
            val table: ByteArray? = fieldNameBytes
            // index is bumped before each read, so table reads begin one past 30 - offsetSeed *
            // 27.
            var index = 30 - offsetSeed * 27
            val bytes = ByteArray(length)
            val last = length - 1
            var pos = 0
            if (table == null) {
                value = index + -last + 2
            }
            while (true) {
                bytes[pos] = value.toByte()
                index++
                if (pos == last) {
                    // ISO-8859-1 maps each byte to exactly one char, so the name length equals the
                    // byte count.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val step = table!![index]
                pos++
                value = value + -step + 2
            }
        }

        // Builds a class or method name from the class name table.
        private fun decodeClassName(offsetSeed: Int, valueSeed: Byte, lengthSeed: Byte): String {
            // For example, lengthSeed 1 gives 61 - 33 = 28 bytes, starting from valueSeed * 17 +
            // 82. Each later byte subtracts the table byte at index and adds 1, reading from 31 -
            // offsetSeed * 27 with no initial skip.
            val length = 61 - lengthSeed * 33
            var value = valueSeed * 17 + 82
            val table: ByteArray? = classNameBytes
            var index = 31 - offsetSeed * 27
            val bytes = ByteArray(length)
            var pos = 0
            if (table == null) {
                value = value + -length + 1
                index++
            }
            while (true) {
                val next = pos + 1
                bytes[pos] = value.toByte()
                if (next == length) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value = value + -table!![index] + 1
                index++
                pos = next
            }
        }

        // Builds a type or method name from the type name table.
        private fun decodeTypeName(lengthSeed: Int, valueSeed: Short, offsetSeed: Short, out: Array<Any?>) {
            // For example, lengthSeed 2 gives 23 - 14 = 9 bytes, starting from valueSeed + 97.
            // Each later byte subtracts the table byte and 4, reading from offsetSeed + 4, and the
            // result comes back through out[0].
            val length = 23 - lengthSeed * 7
            val table: ByteArray? = typeNameBytes
            var value = valueSeed + 97
            var index = offsetSeed + 4
            val bytes = ByteArray(length)
            var pos = 0
            if (table == null) {
                value = length - value - 4
                index++
            }
            while (true) {
                bytes[pos] = value.toByte()
                if (++pos == length) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                value = value - table!![index] - 4
                index++
            }
        }
    }
}
