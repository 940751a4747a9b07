/*
 * Formats a section holding Unix seconds as a date and time with RenderValues.shortDateTimePattern
 * in the device's default zone, but first runs a check on two int arrays obtained by reflection.
 * The arrays are cached in a static field of a class returned by ClassResolver, with a timestamp
 * kept in another static field. When the timestamp is -1 or too old, the arrays are rebuilt from
 * the application context and both fields are rewritten. If the first elements of the two arrays
 * differ, the call throws before any output is written.
 */
package com.prirero.android.utils

import android.content.Context
import android.graphics.Color
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast
import java.io.StringWriter
import java.io.Writer
import java.util.TimeZone
import com.samskivert.mustache.Template
import o.ClassResolver
import o.LoopCounter
import common.TemplateEngine
import internal.IntegrityViolation
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

internal class RenderValuesClosure18 : TemplateEngine.Lambda {
    override
	fun execute(arguments: Template.Fragment, data: Any?, out: Writer) {

		// Reflective check of cached values; a mismatch ends in a deliberate crash.
		run check@{
			val values: Array<Any?>
			// The cache counts as valid only when the stored timestamp isn't -1 and, plus 1989, is
			// at least the value returned by the reflected clock method. Any reflection failure
			// here becomes a RuntimeException without a message, so the original cause is lost.
			val cacheValid = try {
				val key = Gravity.getAbsoluteGravity(0, 0).toChar()
				val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
				val holderClass = ClassResolver.resolve(key,
						17 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1),
						83 - TextUtils.getTrimmedLength("")) as Class<*>
				val seed = nameBytes[35]
				val savedAt = holderClass.getField(
						decodeName(seed, (seed.toInt() or 0x1b).toByte().toInt(), nameBytes[5].toInt())).getLong(null)
				if (savedAt == -1L) {
					false
				} else {
					val nameLength = (ViewConfiguration.getPressedStateDuration() shr 16) + 22
					val nameOffset = -1 - MotionEvent.axisFromString("")
					val nameKey = View.MeasureSpec.getMode(0).toChar()
					val className = arrayOfNulls<Any>(1)
					decodeChars(nameLength, nameOffset, nameKey, className)
					val clockClass = Class.forName(className[0] as String)
					val methodLength = 14 - TextUtils.lastIndexOf("", '0', 0)
					val methodOffset = 21 - TextUtils.lastIndexOf("", '0', 0, 0)
					val methodKey = TextUtils.getTrimmedLength("").toChar()
					val methodName = arrayOfNulls<Any>(1)
					decodeChars(methodLength, methodOffset, methodKey, methodName)
					savedAt + 1989L >= clockClass.getDeclaredMethod(methodName[0] as String).invoke(null) as Long
				}
			} catch (e: Exception) {
				throw RuntimeException()
			}
			if (cacheValid) {
				// On a valid cache, the arrays are read from the static field that the else branch
				// writes, named by the same decodeName arguments.
				val holderClass = ClassResolver.resolve(Color.blue(0).toChar(),
						18 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
						83 - ExpandableListView.getPackedPositionGroup(0L)) as Class<*>
				val table = nameBytes
				values = holderClass.getField(decodeName(54, (-table[6]).toByte().toInt(), table[17].toInt()))
						.get(null) as Array<Any?>
			} else {
				val nameLength = 26 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)
				val nameOffset = 36 - MotionEvent.axisFromString("")
				val nameKey = (TextUtils.indexOf("", '0', 0) + 1).toChar()
				val className = arrayOfNulls<Any>(1)
				decodeChars(nameLength, nameOffset, nameKey, className)
				val appClass = Class.forName(className[0] as String)
				val methodLength = View.MeasureSpec.makeMeasureSpec(0, 0) + 18
				val methodOffset = (ViewConfiguration.getEdgeSlop() shr 16) + 63
				val methodKey = ((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 83).toChar()
				val methodName = arrayOfNulls<Any>(1)
				decodeChars(methodLength, methodOffset, methodKey, methodName)
				// The application context comes from a reflected static method. If it or its
				// applicationContext is null, return@check skips the whole check and only the date
				// is formatted.
				var appContext = appClass.getMethod(methodName[0] as String).invoke(null) as Context?
				if (appContext != null) {
					appContext = appContext.applicationContext
				}
				if (appContext == null) {
					return@check
				}
				val index = try {
					val indexArgs = arrayOf<Any?>(this)
					val first = (classNameBytes[5] + 1).toByte()
					val second = (-classNameBytes[5]).toByte()
					val helperName = arrayOfNulls<Any>(1)
					decodeBytes(first.toShort(), second.toInt(), (second - 1).toByte(), helperName)
					val helperClass = Class.forName(helperName[0] as String)
					val third = (-classNameBytes[5]).toByte()
					val fourth = (third - 1).toByte()
					val indexMethodName = arrayOfNulls<Any>(1)
					decodeBytes(third.toShort(), fourth.toInt(), fourth, indexMethodName)
					helperClass.getMethod(indexMethodName[0] as String, Any::class.java).invoke(null, *indexArgs) as Int
				} catch (e: Throwable) {
					val cause = e.cause
					if (cause != null) {
						throw cause
					}
					throw e
				}
				// The arrays come from a static method taking a Context and an int. The argument
				// array is filled by position, context first, so the order of the two assignments
				// above doesn't matter.
				values = try {
					val lookupArgs = arrayOfNulls<Any>(2)
					lookupArgs[1] = index
					lookupArgs[0] = appContext
					val maxVolume = AudioTrack.getMaxVolume()
					(ClassResolver.resolve((1 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar(),
							View.MeasureSpec.getSize(0) + 18, (ViewConfiguration.getKeyRepeatDelay() shr 16) + 83) as Class<*>)
							.getMethod(decodeName((-nameBytes[16]).toByte(), nameBytes[35].toInt(), nameBytes[6].toInt()),
									Context::class.java, Int::class.javaPrimitiveType)
							.invoke(null, *lookupArgs) as Array<Any?>
				} catch (e: Throwable) {
					val cause = e.cause
					if (cause != null) {
						throw cause
					}
					throw e
				}
				val holderClass = ClassResolver.resolve((ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
						KeyEvent.getDeadChar(0, 0) + 18, 83 - Color.blue(0)) as Class<*>
				val table = nameBytes
				// The arrays are stored before the timestamp. If the clock lookup below fails, the
				// new arrays stay saved while the old timestamp remains, so the next call rebuilds
				// them again.
				holderClass.getField(decodeName(54, (-table[6]).toByte().toInt(), table[17].toInt())).set(null, values)
				val now = try {
					val clockLength = 21 - ExpandableListView.getPackedPositionChild(0L)
					val clockOffset = ExpandableListView.getPackedPositionType(0L)
					val clockKey = (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar()
					val clockName = arrayOfNulls<Any>(1)
					decodeChars(clockLength, clockOffset, clockKey, clockName)
					val clockClass = Class.forName(clockName[0] as String)
					val timeLength = 15 - View.getDefaultSize(0, 0)
					val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
					val timeOffset = (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1) + 23
					val threadTime = SystemClock.currentThreadTimeMillis()
					val timeKey = ((if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) - 1).toChar()
					val timeName = arrayOfNulls<Any>(1)
					decodeChars(timeLength, timeOffset, timeKey, timeName)
					clockClass.getDeclaredMethod(timeName[0] as String).invoke(null) as Long
				} catch (e: Exception) {
					throw RuntimeException()
				}
				val timestampHolder = ClassResolver.resolve(View.MeasureSpec.getSize(0).toChar(),
						(ViewConfiguration.getLongPressTimeout() shr 16) + 18, 83 - Color.red(0)) as Class<*>
				val seed = nameBytes[35]
				// The timestamp is written through the same decodeName arguments used to read it
				// at the start of the check, which lets the next call find a valid cache.
				timestampHolder.getField(decodeName(seed, (seed.toInt() or 0x1b).toByte().toInt(), nameBytes[5].toInt()))
						.set(null, now)
			}
			// Both entries must be IntArray with at least one element. A cast or index failure
			// here propagates to the caller.
			val expected = (values[1] as IntArray)[0]
			val actual = (values[0] as IntArray)[0]
			if (actual != expected) {
				IntegrityViolation(actual, expected, 512)
				// Every path from here throws. A negative actual fails in IntArray. Otherwise
				// actual * last is a product of consecutive integers, hence even, so the index is
				// -1: for actual 3, 3 * 2 % 2 - 1 = -1. The Toast is never shown.
				val slots = IntArray(actual)
				val last = actual - 1
				slots[last] = 1
				Toast.makeText(null, slots[actual * last % 2 - 1], 1).show()
			}
		}

		val buffer = StringWriter()
		arguments.execute(buffer)

		val s2 = buffer.toString()
		// The section text must be a whole number of seconds. With no try block, a
		// NumberFormatException reaches the caller.
		val ts = java.lang.Long.valueOf(s2)
		var timeIntS2 = ts.toLong() * 1000L
		val timeZone = DateTimeZone.forID(TimeZone.getDefault().getID())

		val dateTime = DateTime(timeIntS2, timeZone)
		val parser = DateTimeFormat.forPattern(RenderValues.shortDateTimePattern)
		out.write(parser.print(dateTime))
    }

    companion object {

        /**
         * decodeName reads nameBytes as its walk table, and callers also take seeds and offsets
         * from fixed indexes in it.
         */
        @JvmField
        val nameBytes: ByteArray = byteArrayOf()
        @JvmField
        val nameSeed: Int = 225
        private var classNameBytes: ByteArray = byteArrayOf()
        @JvmField
        val classNameSeed: Int = 162
        /**
         * charKey is XORed with a constant and multiplied by each character's index in
         * decodeChars, giving every position its own mask.
         */
        private var charKey: Long = -7019182612415969283L
        private var encodedChars: CharArray = charArrayOf()

        // Decodes a string from the encoded char table into out[0].
        private fun decodeChars(length: Int, offset: Int, key: Char, out: Array<Any?>) {
            val counter = LoopCounter()
            val mixed = LongArray(length)
            counter.index = 0
            while (counter.index < length) {
                // Each char is the table char at offset + index, XORed with a fixed constant and
                // cut to 16 bits, then XORed with index times the mixed key and with key. The
                // second loop cuts each long back to a char, and offset + length must stay within
                // encodedChars.
                mixed[counter.index] = (encodedChars[counter.index + offset].code.toLong()
                        xor 0x9db8de84266b9ad2uL.toLong()).toInt().toChar().code.toLong() xor
                        (counter.index * (0x9db8de84266b9ad2uL.toLong() xor charKey)) xor key.code.toLong()
                counter.index++
            }
            val chars = CharArray(length)
            counter.index = 0
            while (counter.index < length) {
                chars[counter.index] = mixed[counter.index].toInt().toChar()
                counter.index++
            }
            out[0] = String(chars)
        }

        // Decodes a member name from the encoded name table.
        private fun decodeName(seed: Byte, length: Int, offset: Int): String {
            // The first byte is seed + 65, and each later byte is the previous one minus the next
            // table byte plus 2, reading from offset + 5 upward. For example, length 2 gives 6
            // bytes and reads table[offset + 5] through table[offset + 9].
            var value = seed + 65
            val size = length + 4
            val table: ByteArray? = nameBytes
            var position = offset + 4
            val result = ByteArray(size)
            var index: Int
            if (table == null) {
                value = value + -size + 2
                index = 0
            } else {
                index = 0
            }
            while (true) {
                position++
                val next = index + 1
                result[index] = value.toByte()
                if (next == size) {
                    return String(result, Charsets.ISO_8859_1)
                }
                value = value + -table!![position] + 2
                index = next
            }
        }

        // Decodes a class or method name from the encoded class name table into out[0].
        private fun decodeBytes(start: Short, base: Int, lengthSeed: Byte, out: Array<Any?>) {
            val table: ByteArray? = classNameBytes
            // The first byte is base + 105, and each later byte adds the next table byte plus 2.
            // Position is incremented before each read, so start 1 begins reading at index 4. The
            // size is lengthSeed * 4 + 16, for example 20 for lengthSeed 1, so lengthSeed must be
            // at least -3 to give a writable first byte.
            var position = 18 - start * 15
            val size = lengthSeed * 4 + 16
            var value = base + 105
            val result = ByteArray(size)
            var index = -1
            val last = size - 1
            if (table == null) {
                value = last + position + 2
                index = -1
            }
            while (true) {
                index++
                result[index] = value.toByte()
                position++
                if (index == last) {
                    out[0] = String(result, Charsets.ISO_8859_1)
                    return
                }
                value = value + table!![position] + 2
            }
        }
    }

}
