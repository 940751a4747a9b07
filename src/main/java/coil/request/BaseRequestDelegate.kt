package coil.request

import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.Job
import o.ClassResolver
import o.`AsyncTypefaceCache$runCached$1`
import o.DecodeState
import o.`FontFamilyResolverImpl$createDefaultTypeface$1`
import java.util.ArrayList

class BaseRequestDelegate(
    private val lifecycle: Lifecycle,
    private val job: Job
) : RequestDelegate() {

    override fun write() {
        lifecycle.read(this as `AsyncTypefaceCache$runCached$1`)
    }

    override fun IconCompatParcelizer() {
        lifecycle.AudioAttributesCompatParcelizer(this as `AsyncTypefaceCache$runCached$1`)
    }

    override fun RemoteActionCompatParcelizer() = job.cancel()

    override fun write(owner: `FontFamilyResolverImpl$createDefaultTypeface$1`) {
        // The published values are reused while their stamp is set and not older than 2040 units;
        // otherwise they are computed again and published together with a new stamp.
        val needsRefresh = try {
            val modeChar = View.MeasureSpec.getMode(0).toChar()
            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val stamp = (ClassResolver.resolve(
                modeChar,
                18 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1),
                83 - (ViewConfiguration.getJumpTapTimeout() shr 16)
            ) as Class<*>)
                .getField(
                    decodeName(
                        nameData[16].toInt(),
                        (nameSeed and 0xe8).toByte().toInt(),
                        (nameSeed and 0x5f).toByte().toInt()
                    )
                )
                .getLong(null)
            if (stamp == -1L) {
                true
            } else {
                val classKey = 50683 - TextUtils.indexOf("", "")
                val className = arrayOfNulls<Any>(1)
                decodeChars(classKey, charArrayOf(), className)
                val clockClass = Class.forName(className[0] as String)
                val methodKey = -16747107 - Color.rgb(0, 0, 0)
                val methodName = arrayOfNulls<Any>(1)
                decodeChars(methodKey, charArrayOf(), methodName)
                stamp + 2040L < (clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }

        val values: Array<*>
        if (!needsRefresh) {
            val cacheClass = ClassResolver.resolve(
                (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                17 - TextUtils.lastIndexOf("", '0', 0),
                (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 83
            ) as Class<*>
            values = cacheClass.getField(
                decodeName(nameData[15].toInt(), nameData[10].toInt(), (-nameData[27]).toByte().toInt())
            ).get(null) as Array<*>
        } else {
            val code = try {
                val args = arrayOf<Any?>(this)
                val seed = (classSeed and 0xf).toByte()
                val offset = (classNameData[5] - 1).toByte()
                val className = arrayOfNulls<Any>(1)
                decodeInto(seed.toInt(), offset.toInt(), offset.toShort(), className)
                val codeClass = Class.forName(className[0] as String)
                val negated = (-classNameData[5]).toByte()
                val base = classNameData[5]
                val methodName = arrayOfNulls<Any>(1)
                decodeInto(negated.toInt(), base.toInt(), (base - 1).toByte().toShort(), methodName)
                codeClass.getMethod(methodName[0] as String, Any::class.java).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            values = try {
                val args = arrayOf<Any?>(code)
                val elapsed = SystemClock.elapsedRealtimeNanos()
                val threadTime = SystemClock.currentThreadTimeMillis()
                (ClassResolver.resolve(
                    ((if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1) - 1).toChar(),
                    (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 17,
                    82 - ExpandableListView.getPackedPositionChild(0L)
                ) as Class<*>)
                    .getMethod(
                        decodeName(29, (nameSeed - 4).toByte().toInt(), nameData[15].toInt()),
                        Int::class.javaPrimitiveType
                    )
                    .invoke(null, *args) as Array<*>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            val alphaChar = Color.alpha(0).toChar()
            val position = TextUtils.getOffsetBefore("", 0) + 18
            val complexToFloat = TypedValue.complexToFloat(0)
            val cacheClass = ClassResolver.resolve(
                alphaChar,
                position,
                83 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)
            ) as Class<*>
            cacheClass.getField(
                decodeName(nameData[15].toInt(), nameData[10].toInt(), (-nameData[27]).toByte().toInt())
            ).set(null, values)

            val stamp = try {
                val classKey = 50683 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                val className = arrayOfNulls<Any>(1)
                decodeChars(classKey, charArrayOf(), className)
                val clockClass = Class.forName(className[0] as String)
                val maxVolume = AudioTrack.getMaxVolume()
                val methodKey = 30110 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
                val methodName = arrayOfNulls<Any>(1)
                decodeChars(methodKey, charArrayOf(), methodName)
                clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }

            val stampChar = (TextUtils.lastIndexOf("", '0', 0) + 1).toChar()
            val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
            val stampClass = ClassResolver.resolve(
                stampChar,
                17 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1),
                (ViewConfiguration.getScrollDefaultDelay() shr 16) + 83
            ) as Class<*>
            stampClass.getField(
                decodeName(
                    nameData[16].toInt(),
                    (nameSeed and 0xe8).toByte().toInt(),
                    (nameSeed and 0x5f).toByte().toInt()
                )
            ).set(null, stamp)
        }

        val expected = (values[1] as IntArray)[0]
        val actual = (values[0] as IntArray)[0]
        if (actual != expected) {
            ArrayList<String>().add(values[2] as String)
            // (actual - 1) * actual is always even, so this divides by zero.
            Toast.makeText(null, actual / ((actual - 1) * actual % 2), 0).show()
        }
        job.cancel()
    }

    companion object {
        @JvmField
        val nameData: ByteArray = byteArrayOf()

        @JvmField
        val nameSeed: Int = 55

        private var classNameData: ByteArray = byteArrayOf()

        @JvmField
        val classSeed: Int = 190

        private var longK: Long = -2611345502626038478L
    }

    // Each char is XOR-ed with its position times the key and with a fixed long key.
    private fun decodeChars(arg1: Int, charArray: CharArray, objectArray: Array<Any?>) {
        val state = DecodeState()
        state.shift = arg1
        val length = charArray.size
        val newLongArray = LongArray(length)
        state.index = 0
        while (state.index < charArray.size) {
            newLongArray[state.index] = charArray[state.index].code.toLong() xor
                (state.index.toLong() * state.shift) xor
                (longK xor 0x72413b042db61e58L)
            state.index++
        }
        val newCharArray = CharArray(length)
        state.index = 0
        while (state.index < charArray.size) {
            newCharArray[state.index] = newLongArray[state.index].toInt().toChar()
            state.index++
        }
        objectArray[0] = String(newCharArray)
    }

    private fun decodeName(arg1: Int, arg2: Int, arg3: Int): String {
        var position = arg2 + 4
        val length = 34 - arg1
        var value = 119 - arg3 * 2
        val data = nameData
        val bytes = ByteArray(length)
        val last = length - 1
        val start: Int
        if (data == null) {
            start = 0
            value = position + -last - 1
        } else {
            start = 0
        }
        var index = start
        while (true) {
            bytes[index] = value.toByte()
            position++
            if (index == last) {
                return String(bytes, Charsets.ISO_8859_1)
            }
            index++
            value = value + -data[position] - 1
        }
    }

    private fun decodeInto(arg1: Int, arg2: Int, arg3: Short, objectArray: Array<Any?>) {
        var position = arg1 + 4
        val length = 16 - arg3 * 4
        val data = classNameData
        var value = 106 - arg2
        val bytes = ByteArray(length)
        var index: Int
        if (data == null) {
            index = 0
            value = position - value + 2
        } else {
            index = 0
        }
        while (true) {
            position++
            val next = index + 1
            bytes[index] = value.toByte()
            if (next == length) {
                objectArray[0] = String(bytes, Charsets.ISO_8859_1)
                return
            }
            val current = data[position]
            index = next
            value = value - current + 2
        }
    }
}
