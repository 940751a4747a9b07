/*
 * ActivationModels hands out lazily built activation, password and account data models, and gates
 * the activation model behind a reflective check. createActivationModel reads a cached array and a
 * stored timestamp from static fields of classes found by ClassResolver, and recomputes the array
 * when the timestamp is -1 or older than the allowed span. After recomputing, it writes the array
 * and a fresh timestamp back. It then compares the first ints of the array's first two elements
 * and throws on a mismatch. Every reflected class, method and field name is built at runtime by
 * three decoding helpers from encodedStrings, decodeTable and decodeKey.
 */
package app

import internal.IntegrityViolation as MismatchReport

import o.DecodeState
import o.ClassResolver
import android.content.Context
import android.graphics.Color
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import com.prirero.android.activation.account.AccountDataModel
import com.prirero.android.activation.account.AccountDataSource
import com.prirero.android.activation.account.AccountNetworkDataSource
import com.prirero.android.activation.data.ActivationDataModel
import com.prirero.android.activation.data.PasswordDataModel
import com.prirero.android.activation.data.PasswordNetworkDataSource

/**
 * Kotlin runs property initializers and the init block in textual order when the object is first
 * touched, so decodeKey is set before any call to decodeChars can read it.
 */
object ActivationModels {
    /**
     * Source bytes for decodeLookupString; createActivationModel also indexes them directly to
     * build that helper's arguments.
     */
    @JvmField
    val encodedStrings: ByteArray = byteArrayOf()

    @JvmField
    val keySeed: Int = 131

    /**
     * Source bytes for decodeTableString; its element 5 also seeds both of that helper's calls.
     */
    private var decodeTable: ByteArray = byteArrayOf()

    @JvmField
    val decodeShift: Int = 6

    /**
     * Only the low 32 bits matter, because decodeChars narrows the XOR result with toInt.
     */
    private var decodeKey: Int = 0

    init {
        initDecodeKey()
    }

    /**
     * Built on first access; every return path of createActivationModel yields this same instance.
     */
    private val activationModel: ActivationDataModel by lazy { ActivationDataModel(ApiClient()) }

    private val passwordModel: PasswordDataModel<PasswordNetworkDataSource> by lazy {
        PasswordDataModel(PasswordNetworkDataSource())
    }

    private val accountModel: AccountDataModel<AccountDataSource> by lazy {
        AccountDataModel<AccountDataSource>(AccountNetworkDataSource())
    }

    /**
     * Runs the cached-values check and returns the activation model; a failed reflection step or a
     * mismatch surfaces as an exception instead of a return.
     */
    fun createActivationModel(): ActivationDataModel {
        val values: Array<*>
        // The stored values are recomputed when their timestamp is unset or more than 1949 clock units old.
        val refresh = try {
            val holder = ClassResolver.resolve(
                (ViewConfiguration.getScrollBarFadeDuration() shr 16).toChar(),
                -16777198 - Color.rgb(0, 0, 0),
                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 83
            ) as Class<*>
            val first = (encodedStrings[1] - 1).toByte()
            val second = encodedStrings[35]
            // getLong(null) reads a static long field.
            val timestamp = holder.getField(decodeLookupString(first.toShort(), second.toShort(), second)).getLong(null)
            // -1 marks a timestamp that was never stored, which forces a refresh.
            if (timestamp == -1L) {
                true
            } else {
                val deadline = timestamp + 1949L
                val clockName = arrayOfNulls<Any>(1)
                decodeChars(
                    9 - KeyEvent.keyCodeFromString(""), charArrayOf(), true,
                    TextUtils.getCapsMode("", 0, 0) + 222,
                    (ViewConfiguration.getScrollBarSize() shr 8) + 22, clockName
                )
                val clockClass = Class.forName(clockName[0] as String)
                val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                val methodName = arrayOfNulls<Any>(1)
                decodeChars(
                    4 - ExpandableListView.getPackedPositionType(0L), charArrayOf(), true,
                    226 - KeyEvent.keyCodeFromString(""),
                    elapsedCpuTime.compareTo(0L) + 14, methodName
                )
                // The runtime-named clock method is static and takes no arguments; for example,
                // timestamp 1000 gives deadline 2949, and a clock value of 3000 makes refresh
                // true.
                deadline < clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
            }
        } catch (e: Exception) {
            // Any reflection failure becomes a bare RuntimeException, so the original cause is
            // dropped.
            throw RuntimeException()
        }

        // Fresh timestamp: the previously stored array is read back without recomputing it.
        if (!refresh) {
            val holder = ClassResolver.resolve(
                TextUtils.indexOf("", "", 0, 0).toChar(),
                MotionEvent.axisFromString("") + 19, 83 - Color.green(0)
            ) as Class<*>
            values = holder.getField(decodeLookupString(encodedStrings[35].toShort(), encodedStrings[18].toShort(), 26))
                .get(null) as Array<*>
        } else {
            val providerName = arrayOfNulls<Any>(1)
            decodeChars(
                4 - View.resolveSizeAndState(0, 0, 0), charArrayOf(), false,
                (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 222,
                26 - ExpandableListView.getPackedPositionType(0L), providerName
            )
            val providerClass = Class.forName(providerName[0] as String)
            val complexToFloat = TypedValue.complexToFloat(0)
            val getterName = arrayOfNulls<Any>(1)
            decodeChars(
                18 - TextUtils.indexOf("", "", 0), charArrayOf(), true,
                229 - KeyEvent.keyCodeFromString(""),
                18 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1), getterName
            )
            // The getter is static and may return null; the application context is preferred over
            // whatever context it returns.
            var context = providerClass.getMethod(getterName[0] as String).invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            if (context == null) {
                // With no context, the model is returned with no recompute and no comparison.
                return activationModel
            }

            val token = try {
                val seed = decodeTable[5]
                val step = (seed - 1).toByte()
                val className = arrayOfNulls<Any>(1)
                decodeTableString(seed.toShort(), step.toShort(), step.toShort(), className)
                val tokenClass = Class.forName(className[0] as String)
                val nameSeed = (decodeTable[5] - 1).toByte()
                val nameStep = decodeTable[5]
                val methodName = arrayOfNulls<Any>(1)
                decodeTableString(nameSeed.toShort(), nameStep.toShort(), (nameStep - 1).toByte().toShort(), methodName)
                tokenClass.getMethod(methodName[0] as String, Any::class.java).invoke(null, this) as Int
            } catch (th: Throwable) {
                // Reflection wraps thrown exceptions, so the underlying cause is rethrown when one
                // exists.
                throw (th.cause ?: th)
            }

            // The recomputed array comes from a static method taking (Context, int).
            values = try {
                (ClassResolver.resolve(
                    (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar(),
                    View.combineMeasuredStates(0, 0) + 18, Color.blue(0) + 83
                ) as Class<*>)
                    .getMethod(
                        decodeLookupString(encodedStrings[37].toShort(), encodedStrings[7].toShort(), 27),
                        Context::class.java, Int::class.javaPrimitiveType
                    )
                    .invoke(null, context, token) as Array<*>
            } catch (th: Throwable) {
                throw (th.cause ?: th)
            }

            val valuesClass = ClassResolver.resolve(
                (-16777216 - Color.rgb(0, 0, 0)).toChar(),
                18 - (ViewConfiguration.getScrollBarSize() shr 8),
                83 - (ViewConfiguration.getJumpTapTimeout() shr 16)
            ) as Class<*>
            valuesClass.getField(decodeLookupString(encodedStrings[35].toShort(), encodedStrings[18].toShort(), 26))
                .set(null, values)

            val now = try {
                val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val clockName = arrayOfNulls<Any>(1)
                decodeChars(
                    10 - zoomControlsTimeout.compareTo(0L), charArrayOf(), true,
                    (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 222,
                    TextUtils.lastIndexOf("", '0') + 23, clockName
                )
                val clockClass = Class.forName(clockName[0] as String)
                val complexToFloat1 = TypedValue.complexToFloat(0)
                val methodName = arrayOfNulls<Any>(1)
                decodeChars(
                    3 - TextUtils.lastIndexOf("", '0', 0), charArrayOf(), true,
                    (if (complexToFloat1 > 0.0f) 1 else if (complexToFloat1 == 0.0f) 0 else -1) + 226,
                    15 - (android.os.Process.myPid() shr 22), methodName
                )
                // The current clock value comes from another static no-argument method whose class
                // and method names are decoded at runtime.
                clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            val stampClass = ClassResolver.resolve(
                Color.green(0).toChar(),
                18 - (KeyEvent.getMaxKeyCode() shr 16),
                83 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
            ) as Class<*>
            val first = (encodedStrings[1] - 1).toByte()
            val second = encodedStrings[35]
            stampClass.getField(decodeLookupString(first.toShort(), second.toShort(), second)).set(null, now)
        }

        // Elements 0 and 1 must both be IntArray with at least one entry, or the casts and
        // indexing throw.
        val expected = (values[1] as IntArray)[0]
        val current = (values[0] as IntArray)[0]
        if (current != expected) {
            // The comparison uses only each array's first element.
            MismatchReport(current, expected, 512)
            val codes = IntArray(current)
            val last = current - 1
            codes[last] = 1
            // current * last is a product of two consecutive integers, so it is always even, and
            // the index is 0 - 1 = -1. The array access therefore throws before the Toast is
            // built. For current <= 0, IntArray or codes[last] throws earlier.
            Toast.makeText(null, codes[current * last % 2 - 1], Toast.LENGTH_LONG).show()
        }

        return activationModel
    }

    @JvmStatic
    fun passwordDataModel(): PasswordDataModel<out PasswordNetworkDataSource> = passwordModel

    @JvmStatic
    fun accountDataModel(): AccountDataModel<out AccountDataSource> = accountModel

    /**
     * Each of the first keySize chars of key is shifted up by translationTable and down by the
     * narrowed XOR of decodeKey. The result is then optionally rotated and reversed before being
     * stored in result[0]. key must hold at least keySize chars.
     */
    private fun decodeChars(subtrahend: Int, key: CharArray, multiplier: Boolean, translationTable: Int, keySize: Int, result: Array<Any?>) {
        val decodeContext = DecodeState()
        var reversedArray = CharArray(keySize)

        decodeContext.index = 0
        while (decodeContext.index < keySize) {
            decodeContext.current = key[decodeContext.index]

            reversedArray[decodeContext.index] = (decodeContext.current.code + translationTable).toChar()

            val temp = reversedArray[decodeContext.index]
            // The value does not change between iterations; only its low 32 bits reach the
            // subtraction.
            val xorValue = decodeKey.toLong() xor 0x7814cd3adcd6188aL
            reversedArray[decodeContext.index] = (temp - xorValue.toInt())
            decodeContext.index++
        }

        // Rotates the decoded characters left by the given amount.
        if (subtrahend > 0) {
            decodeContext.shift = subtrahend
            val copy = CharArray(keySize)
            System.arraycopy(reversedArray, 0, copy, 0, keySize)
            // Example: keySize 5, shift 2 turns "abcde" into "cdeab"; a shift larger than keySize
            // makes arraycopy throw.
            System.arraycopy(copy, 0, reversedArray, keySize - decodeContext.shift, decodeContext.shift)
            System.arraycopy(copy, decodeContext.shift, reversedArray, 0, keySize - decodeContext.shift)
        }
        // When set, the order is reversed after rotation, so "cdeab" becomes "baedc".
        if (multiplier) {
            val mirrored = CharArray(keySize)
            decodeContext.index = 0
            while (decodeContext.index < keySize) {
                mirrored[decodeContext.index] = reversedArray[keySize - decodeContext.index - 1]
                decodeContext.index++
            }

            reversedArray = mirrored
        }
        result[0] = String(reversedArray)
    }

    /**
     * Produces 31 - paddingFactor bytes. The first byte is (119 - hashSize) and 255. Each later
     * byte is the previous running value minus encodedStrings[position] plus 2, with reads
     * starting at index 11 - lookupOffset. For example, paddingFactor 26 yields 5 bytes and reads
     * 4 source bytes.
     */
    private fun decodeLookupString(hashSize: Short, lookupOffset: Short, paddingFactor: Byte): String {
        var position = 10 - lookupOffset
        val keySize = 31 - paddingFactor
        val bytes = encodedStrings
        var translationTable = 119 - hashSize
        val decodedBytes = ByteArray(keySize)
        val paddingKey = keySize - 1

        var offset = 0
        if (bytes == null) {
            translationTable = position - paddingKey + 2
        }

        while (true) {
            position++
            decodedBytes[offset] = (translationTable and 255).toByte()
            val next = offset + 1
            if (offset == paddingKey) {
                // ISO-8859-1 maps each byte to exactly one char, so the string length equals
                // keySize.
                return String(decodedBytes, Charsets.ISO_8859_1)
            }
            translationTable = translationTable - bytes[position] + 2
            offset = next
        }
    }

    private fun initDecodeKey() {
        decodeKey = -589948687
    }

    /**
     * Same running-difference scheme as decodeLookupString, over decodeTable. The length is length
     * * 2 + 16, the start value is seed + 105, and reads begin at 19 - step * 15. For example,
     * length 3 yields 22 bytes and reads 21 table entries.
     */
    private fun decodeTableString(seed: Short, step: Short, length: Short, resultArray: Array<Any?>) {
        val keySize = length * 2 + 16
        var translationTable = seed + 105
        var offset = 19 - step * 15
        val decodedData = decodeTable

        val charArray = ByteArray(keySize)
        val decodedDataSize = keySize - 1

        var index = 0
        if (decodedData == null) {
            val start = offset
            offset++
            translationTable = start - decodedDataSize + 2
        }

        while (true) {
            charArray[index] = (translationTable and 255).toByte()
            if (index == decodedDataSize) {
                // The result goes into the caller's one-slot array rather than being returned.
                resultArray[0] = String(charArray, Charsets.ISO_8859_1)
                return
            }
            index++
            val value = decodedData[offset]
            offset++
            translationTable = translationTable - value + 2
        }
    }
}
