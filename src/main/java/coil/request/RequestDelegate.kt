package coil.request

import android.content.Context
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.Toast
import o.ClassResolver
import o.DecodeState
import o.DefaultLifecycleObserver
import o.FragmentLifecycleOwner

abstract class RequestDelegate private constructor() : DefaultLifecycleObserver {

    constructor(marker: Byte) : this()

    companion object {
        @JvmField val encodedStringsA = byteArrayOf()
        @JvmField val seedH = 66
        @JvmField val encodedStringsB = byteArrayOf()
        @JvmField val seedE = 130
        private var encodedNames = byteArrayOf()
        @JvmField val nameSeed = 25
        private var useReadStrings = true
        private var charTable: CharArray? = charArrayOf()
        private var useWriteStrings = true
        private var charKey = 127984861
        private val keyMask = 0x8984C43607A0E40DUL.toLong()

        // Rebuilds a string from the char table, walking the source backwards.
        @JvmStatic private fun decodeLiteral(seed: Int, bytes: ByteArray?, chars: CharArray?, ints: IntArray?, result: Array<Any?>) {
            val sv = DecodeState()
            var plainStrings: CharArray? = charTable
            if (plainStrings != null) {
                val len = plainStrings.size
                val out = CharArray(len)
                for (i in 0..<len) {
                    out[i] = (keyMask xor plainStrings[i].code.toLong()).toInt().toChar()
                }
                plainStrings = out
            }
            val mask = (keyMask xor charKey.toLong()).toInt()
            when {
                useReadStrings -> {
                    sv.length = bytes!!.size
                    val out = CharArray(sv.length)
                    sv.index = 0
                    while (sv.index < sv.length) {
                        val raw = bytes[sv.length - 1 - sv.index]
                        out[sv.index] = (plainStrings!![raw + seed].code - mask).toChar()
                        sv.index++
                    }
                    result[0] = out.concatToString()
                }
                useWriteStrings -> {
                    sv.length = chars!!.size
                    val out = CharArray(sv.length)
                    sv.index = 0
                    while (sv.index < sv.length) {
                        val raw = chars[sv.length - 1 - sv.index]
                        out[sv.index] = (plainStrings!![raw.code - seed].code - mask).toChar()
                        sv.index++
                    }
                    result[0] = out.concatToString()
                }
                else -> {
                    sv.length = ints!!.size
                    val out = CharArray(sv.length)
                    sv.index = 0
                    while (sv.index < sv.length) {
                        val raw = ints[sv.length - 1 - sv.index]
                        out[sv.index] = (plainStrings!![raw - seed].code - mask).toChar()
                        sv.index++
                    }
                    result[0] = out.concatToString()
                }
            }
        }

        @JvmStatic private fun decodeFieldName(valueSeed: Byte, offsetSeed: Byte, lengthSeed: Short): String {
            val source: ByteArray? = encodedStringsB
            var value = valueSeed * 17 + 65
            var i = 31 - offsetSeed * 27
            val out = ByteArray(lengthSeed * 3 + 28)
            val len = out.size - 1
            var pos = 0
            if (source == null) {
                i++
                value = len + -value + 2
            }
            while (true) {
                out[pos] = value.toByte()
                if (pos == len) return String(out, charset = Charsets.ISO_8859_1)
                pos++
                val step = source!![i]
                i++
                value = value + -step + 2
            }
        }

        @JvmStatic private fun decodeTypeName(offsetSeed: Byte, valueSeed: Short, lengthSeed: Short): String {
            val out = ByteArray(lengthSeed * 33 + 28)
            val len = out.size
            val source: ByteArray? = encodedStringsA
            var i = 30 - offsetSeed * 27
            var value = valueSeed * 17 + 82
            var pos = 0
            if (source == null) {
                value = i + -len + 1
            }
            while (true) {
                i++
                val i2 = pos + 1
                out[pos] = value.toByte()
                if (i2 == len) return String(out, charset = Charsets.ISO_8859_1)
                value = value + -source!![i] + 1
                pos = i2
            }
        }

        @JvmStatic private fun decodeBytes(valueSeed: Short, offsetSeed: Byte, lengthSeed: Short, result: Array<Any?>) {
            val out = ByteArray(lengthSeed * 7 + 16)
            val len = out.size
            var i = offsetSeed + 4
            val source: ByteArray? = encodedNames
            var value = valueSeed + 97
            var pos = 0
            if (source == null) {
                value = i - len - 4
                i++
            }
            while (true) {
                val i2 = pos + 1
                out[pos] = value.toByte()
                if (i2 == len) {
                    result[0] = String(out, charset = Charsets.ISO_8859_1)
                    return
                }
                value = value - source!![i] - 4
                i++
                pos = i2
            }
        }
    }

    open fun refresh() = Unit
    open fun flush() = Unit
    open fun complete() = Unit

    override fun onCreate(owner: FragmentLifecycleOwner) {}

    override fun onStart(owner: FragmentLifecycleOwner) {}

    override fun onResume(owner: FragmentLifecycleOwner) {}

    override fun onPause(owner: FragmentLifecycleOwner) {}

    override fun onStop(owner: FragmentLifecycleOwner) {}

    override fun onDestroy(owner: FragmentLifecycleOwner) {}

    // Returns the stored pair while its timestamp is still fresh, or null when it has to be rebuilt.
    private fun fastPath(): Array<Any?>? {
        try {
            val c = (55314 - MotionEvent.axisFromString("")).toChar()
            val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val fractionSign = if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1
            val cls = ClassResolver.resolve(c, fractionSign + 11, 101 - TextUtils.indexOf("", "", 0, 0)) as Class<*>
            val fieldSeed = (-encodedStringsB[18]).toByte()
            val rawValue = cls.getField(decodeFieldName(fieldSeed, fieldSeed, encodedStringsB[6].toShort())).getLong(null)
            if (rawValue == -1L) return null
            val out = arrayOfNulls<Any>(1)
            decodeLiteral(TextUtils.getTrimmedLength("") + 127, byteArrayOf(), null, null, out)
            val clockCls = Class.forName(out[0] as String)
            val out2 = arrayOfNulls<Any>(1)
            decodeLiteral(127 - (ViewConfiguration.getMaximumFlingVelocity() shr 16), byteArrayOf(), null, null, out2)
            val now = clockCls.getDeclaredMethod(out2[0] as String).invoke(null) as Long
            if (rawValue + 1902L < now) {
                return null
            }
        } catch (ex: Exception) {
            throw RuntimeException()
        }
        val cls = ClassResolver.resolve(
            (55314 - KeyEvent.getModifierMetaStateMask().toByte()).toChar(),
            Drawable.resolveOpacity(0, 0) + 11,
            101 - (ViewConfiguration.getKeyRepeatDelay() shr 16)
        ) as Class<*>
        val fieldSeed = encodedStringsB[6]
        return cls.getField(decodeFieldName(fieldSeed, fieldSeed, (-encodedStringsB[18]).toByte().toShort())).get(null) as Array<Any?>
    }

    // Rebuilds and stores the pair together with a fresh timestamp; null when no context is available.
    private fun slowPath(): Array<Any?>? {
        val classOut = arrayOfNulls<Any>(1)
        decodeLiteral((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 127, byteArrayOf(), null, null, classOut)
        val bClass = Class.forName(classOut[0] as String)
        val threadTime = SystemClock.currentThreadTimeMillis()
        val methodOut = arrayOfNulls<Any>(1)
        decodeLiteral((if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 126, byteArrayOf(), null, null, methodOut)
        val ctx = (bClass.getMethod(methodOut[0] as String).invoke(null) as Context?)?.applicationContext
        if (ctx == null) return null

        val intValue = try {
            val args = arrayOf<Any?>(this)
            val methodOut = arrayOfNulls<Any>(1)
            decodeBytes((-encodedNames[32]).toByte().toShort(), 37, encodedNames[25].toShort(), methodOut)
            val absolute = Class.forName(methodOut[0] as String)

            val methodOut2 = arrayOfNulls<Any>(1)
            decodeBytes((nameSeed and 0x2E).toByte().toShort(), (-encodedNames[35]).toByte(), encodedNames[25].toShort(), methodOut2)
            absolute.getMethod(methodOut2[0] as String, Any::class.java).invoke(null, *args) as Int
        } catch (e: Throwable) {
            val cause = e.cause
            if (cause != null) throw cause
            throw e
        }

        val bundle = try {
            val args = arrayOfNulls<Any>(3)
            args[2] = 4
            args[1] = intValue
            args[0] = ctx
            val classSeed = (encodedStringsA[6] + 1).toByte()
            val classLength = (-encodedStringsA[6]).toByte()
            val absolute = Class.forName(decodeTypeName(classSeed, classLength.toShort(), classLength.toShort()))
            val methodSeed = (-encodedStringsA[6]).toByte()
            val methodLength = (methodSeed - 1).toByte()
            val methodName = decodeTypeName(methodSeed, methodLength.toShort(), methodLength.toShort())
            val argTypes = arrayOfNulls<Class<*>>(3)

            val typeSeed = encodedNames[25]
            val methodOut2 = arrayOfNulls<Any>(1)
            decodeBytes(typeSeed.toShort(), typeSeed, encodedNames[9].toShort(), methodOut2)
            argTypes[0] = Class.forName(methodOut2[0] as String)
            argTypes[1] = Int::class.javaPrimitiveType
            argTypes[2] = Int::class.javaPrimitiveType

            absolute.getMethod(methodName, *argTypes).invoke(null, *args) as Array<Any?>?
        } catch (e: Throwable) {
            val cause = e.cause
            if (cause != null) throw cause
            throw e
        }

        val length = PointF.length(0.0f, 0.0f)
        val uptime = SystemClock.uptimeMillis()
        val bundleHolder = ClassResolver.resolve(
            (55315 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)).toChar(),
            12 - (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1),
            (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 101
        ) as Class<*>
        val bundleSeed = encodedStringsB[6]
        bundleHolder.getField(decodeFieldName(bundleSeed, bundleSeed, (-encodedStringsB[18]).toByte().toShort())).set(null, bundle)

        val longValue = try {
            val longOut = arrayOfNulls<Any>(1)
            decodeLiteral(127 - View.MeasureSpec.getMode(0), byteArrayOf(), null, null, longOut)
            val longCls = Class.forName(longOut[0] as String)
            val longMethodOut = arrayOfNulls<Any>(1)
            decodeLiteral(127 - TextUtils.indexOf("", "", 0, 0), byteArrayOf(), null, null, longMethodOut)
            longCls.getDeclaredMethod(longMethodOut[0] as String).invoke(null) as Long
        } catch (ex: Exception) {
            throw RuntimeException()
        }
        val timestamp: Long = longValue
        val timeHolder = ClassResolver.resolve(
            (View.resolveSize(0, 0) + 55315).toChar(),
            11 - TextUtils.getOffsetBefore("", 0),
            (ViewConfiguration.getKeyRepeatDelay() shr 16) + 101
        ) as Class<*>
        val timeSeed = (-encodedStringsB[18]).toByte()
        timeHolder.getField(decodeFieldName(timeSeed, timeSeed, encodedStringsB[6].toShort())).set(null, timestamp)
        return bundle!!
    }

    open fun runChecks() {
        val bundle = fastPath() ?: slowPath() ?: return

        val size = (bundle[0] as IntArray)[0]
        val size2 = (bundle[1] as IntArray)[0]
        if (size != size2) {
            val list = ArrayList<Any?>()

            val outval1 = try {
                val p0 = arrayOf<Any?>(bundle)
                val c = ((android.os.Process.getThreadPriority(0) + 20) shr 6).toChar()
                val elapsedRealtime = SystemClock.elapsedRealtime()
                (ClassResolver.resolve(
                    c,
                    32 - (if (elapsedRealtime < 0L) -1 else if (elapsedRealtime == 0L) 0 else 1),
                    View.MeasureSpec.makeMeasureSpec(0, 0) + 944
                ) as Class<*>).getMethod("IconCompatParcelizer", Array<Any?>::class.java).invoke(null, *p0)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) throw cause
                throw e
            }
            list.add(outval1)

            val outval2 = try {
                val p0 = arrayOf<Any?>(bundle)
                (ClassResolver.resolve(
                    (KeyEvent.getMaxKeyCode() shr 16).toChar(),
                    (KeyEvent.getMaxKeyCode() shr 16) + 31,
                    944 - (ViewConfiguration.getLongPressTimeout() shr 16)
                ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any?>::class.java).invoke(null, *p0)
            } catch (e: Throwable) {
                val cause = e.cause
                if (cause != null) throw cause
                throw e
            }
            list.add(outval2)

            // The index always resolves to -1, so a mismatch ends in an exception.
            val flags = IntArray(size)
            val last = size - 1
            flags[last] = 1
            Toast.makeText(null, flags[size * last % 2 - 1], 1).show()
        }
    }
}
