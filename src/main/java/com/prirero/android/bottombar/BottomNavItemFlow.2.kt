/*
 * Wraps a flow of JSON strings so that each collection first runs a check and then decodes the
 * strings into lists of BottomNavItem through JsonDecodingCollector. collect calls
 * verifyIntegrity, which either reuses a state array and timestamp held in static fields of
 * classes returned by ClassResolver or rebuilds the state by reflection and stores both back. The
 * class, method and field names it reflects on are rebuilt at run time by the companion's decoders
 * from byte and int tables. If the two ints it compares from the state differ, the check throws
 * and collection never starts.
 */
package com.prirero.android.bottombar

import android.content.Context
import android.graphics.Color
import android.graphics.ImageFormat
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.Toast

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.bottombar.data.BottomNavItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import o.CipherState
import o.ClassResolver

class BottomNavItemFlow(private val upstream: Flow<String>,
						private val typeReference: TypeReference<List<BottomNavItem>>) : Flow<List<BottomNavItem>> {

	/**
	 * The check runs before the upstream is collected, so a failing check throws before any string
	 * is read. The cast to FlowCollector<Any?> only widens the collector's type for
	 * JsonDecodingCollector.
	 */
	override suspend fun collect(collector: FlowCollector<List<BottomNavItem>>) {
		verifyIntegrity()
		upstream.collect(JsonDecodingCollector(collector as FlowCollector<Any?>, typeReference))
	}

	// Reuses the cached check result while its stored timestamp is recent, otherwise recomputes and caches it.
	private fun verifyIntegrity() {
		// This stays false when the stored timestamp is -1, so a value of -1 always forces a
		// recompute.
		var cacheValid = false
		try {
			val timestampHolder = ClassResolver.resolve(((android.os.Process.myTid() shr 22) + 55315).toChar(),
					11 - TextUtils.indexOf("", "", 0, 0), 101 - View.MeasureSpec.makeMeasureSpec(0, 0)) as Class<*>
			val b = fieldNameData[6]
			val b1 = fieldNameData[18]
			// The field name is rebuilt from the same table bytes, in the same order, as the
			// timestamp write at the end of the else branch, so both reach one field.
			val timestamp = timestampHolder.getField(decodeFieldName(b, b1, b1)).getLong(null)
			if (timestamp != -1L) {
				val timeClassName = arrayOfNulls<Any>(1)
				decryptString((ViewConfiguration.getPressedStateDuration() shr 16) + 22, intArrayOf(), timeClassName)
				val timeClass = Class.forName(timeClassName[0] as String)
				val timeMethodName = arrayOfNulls<Any>(1)
				decryptString(View.MeasureSpec.getSize(0) + 15, intArrayOf(), timeMethodName)
				// The cache is fresh while the stored value plus 1912 is at least the result of
				// the reflected no-argument static method. For example, a stored 10000 stays valid
				// while that call returns at most 11912.
				cacheValid = timestamp + 1912L >= (timeClass.getDeclaredMethod(timeMethodName[0] as String).invoke(null) as Long)
			}
		} catch (e: Exception) {
			// Any reflection failure, such as a missing class, field or method, becomes a
			// RuntimeException with no message or cause.
			throw RuntimeException()
		}

		val state: Array<Any?>
		if (cacheValid) {
			val stateHolder = ClassResolver.resolve((View.MeasureSpec.getSize(0) + 55315).toChar(),
					(ViewConfiguration.getScrollBarFadeDuration() shr 16) + 11,
					101 - TextUtils.getCapsMode("", 0, 0)) as Class<*>
			val b = fieldNameData[18]
			val b1 = fieldNameData[6]
			// This reuses the state array that an earlier recompute stored in the same field,
			// which is written in the else branch below.
			state = stateHolder.getField(decodeFieldName(b, b1, b1)).get(null) as Array<Any?>
		} else {
			val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
			val providerClassName = arrayOfNulls<Any>(1)
			decryptString(timeout.compareTo(0L) + 25, intArrayOf(), providerClassName)
			val providerClass = Class.forName(providerClassName[0] as String)
			val providerMethodName = arrayOfNulls<Any>(1)
			decryptString(View.combineMeasuredStates(0, 0) + 18, intArrayOf(), providerMethodName)
			// If the reflected provider returns no context, the check returns early and leaves the
			// cached state and timestamp unchanged.
			val context = (providerClass.getMethod(providerMethodName[0] as String).invoke(null) as Context?)?.applicationContext
					?: return

			val instanceCode = try {
				val b = stringData[25]
				val b1 = stringData[25]
				val codeClassName = arrayOfNulls<Any>(1)
				decodeString(b.toInt(), (b.toInt() or 0x25).toByte().toShort(), b1, codeClassName)
				val codeClass = Class.forName(codeClassName[0] as String)
				val b2 = stringData[9]
				val b3 = (-stringData[35]).toByte()
				val b4 = stringData[25]
				val codeMethodName = arrayOfNulls<Any>(1)
				decodeString(b2.toInt(), b3.toShort(), b4, codeMethodName)
				// The reflected static method receives this flow instance. Its Int result becomes
				// the second argument of the state lookup below.
				codeClass.getMethod(codeMethodName[0] as String, Any::class.java).invoke(null, this) as Int
			} catch (e: Throwable) {
				// Rethrowing the cause unwraps the reflection wrapper, so callers see the
				// exception thrown by the reflected method itself.
				throw e.cause ?: e
			}

			state = try {
				val b = (-memberNameData[6]).toByte()
				val b1 = b
				val stateClass = Class.forName(decodeMemberName(b.toInt(), b1.toShort(), (b1 - 1).toByte()))
				val b2 = (memberNameData[6] + 1).toByte()
				val stateMethodName = decodeMemberName(b2.toInt(), b2.toShort(), (-memberNameData[6]).toByte())
				val parameterTypes = arrayOfNulls<Class<*>>(3)
				val b3 = (-stringData[32]).toByte()
				val b4 = stringData[25]
				val b5 = stringData[9]
				val firstParameterName = arrayOfNulls<Any>(1)
				decodeString(b3.toInt(), b4.toShort(), b5, firstParameterName)
				parameterTypes[0] = Class.forName(firstParameterName[0] as String)
				parameterTypes[1] = Int::class.javaPrimitiveType
				parameterTypes[2] = Int::class.javaPrimitiveType
				// The state method takes one parameter of a reflected type and two ints. It is
				// called with the application context, the code above and 4, and its result must
				// have IntArrays in slots 0 and 1.
				stateClass.getMethod(stateMethodName, *parameterTypes).invoke(null, context, instanceCode, 4) as Array<Any?>
			} catch (e: Throwable) {
				throw e.cause ?: e
			}

			val stateHolder = ClassResolver.resolve((ImageFormat.getBitsPerPixel(0) + 55316).toChar(),
					Color.rgb(0, 0, 0) + 16777227, 101 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)) as Class<*>
			val b = fieldNameData[18]
			val b1 = fieldNameData[6]
			// The new state is cached before the timestamp is written. If reading the time then
			// fails, the new state sits next to the old timestamp.
			stateHolder.getField(decodeFieldName(b, b1, b1)).set(null, state)

			val now = try {
				val timeClassName = arrayOfNulls<Any>(1)
				decryptString((android.os.Process.myTid() shr 22) + 22, intArrayOf(), timeClassName)
				val timeClass = Class.forName(timeClassName[0] as String)
				val timeMethodName = arrayOfNulls<Any>(1)
				decryptString(View.MeasureSpec.getMode(0) + 15, intArrayOf(), timeMethodName)
				timeClass.getDeclaredMethod(timeMethodName[0] as String).invoke(null) as Long
			} catch (e: Exception) {
				throw RuntimeException()
			}
			val timestampHolder = ClassResolver.resolve((55314 - TextUtils.indexOf("", '0')).toChar(),
					MotionEvent.axisFromString("") + 12, View.MeasureSpec.getMode(0) + 101) as Class<*>
			val b2 = fieldNameData[6]
			val b3 = fieldNameData[18]
			// Storing the current time lets later collections within the 1912 margin take the
			// cached path.
			timestampHolder.getField(decodeFieldName(b2, b3, b3)).set(null, now)
		}

		// Only element 0 of each IntArray is compared, and a mismatch counts as a failed check.
		val expected = (state[1] as IntArray)[0]
		val actual = (state[0] as IntArray)[0]
		if (actual != expected) {
			// Both reflected calls receive the whole state array, and their results are added to
			// this list in call order.
			val results = ArrayList<Any?>()
			val first = try {
				val nameKey = (ViewConfiguration.getWindowTouchSlop() shr 8).toChar()
				val nameLength = 30 - TextUtils.indexOf("", '0')
				val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
				(ClassResolver.resolve(nameKey, nameLength, 944 - packedPosition.compareTo(0L)) as Class<*>)
						.getMethod("IconCompatParcelizer", Array<Any>::class.java).invoke(null, state)
			} catch (e: Throwable) {
				throw e.cause ?: e
			}
			results.add(first)
			val second = try {
				(ClassResolver.resolve((TextUtils.lastIndexOf("", '0', 0) + 1).toChar(),
						TextUtils.getTrimmedLength("") + 31, 944 - TextUtils.indexOf("", "", 0)) as Class<*>)
						.getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, state)
			} catch (e: Throwable) {
				throw e.cause ?: e
			}
			results.add(second)
			// A failed check ends here: the computed index is always -1 and throws.
			val values = IntArray(actual)
			val last = actual - 1
			values[last] = 1
			Toast.makeText(null, values[actual * last % 2 - 1], 1).show()
		}
	}

	companion object {
		@JvmField
		val memberNameData = byteArrayOf()
		const val memberNameSeed = 191
		@JvmField
		val fieldNameData = byteArrayOf()
		const val fieldNameSeed = 106
		private var stringData = byteArrayOf()
		const val stringSeed = 182
		/**
		 * decryptString XORs these int keys with a fixed 64-bit constant, then builds its key
		 * schedule from the result.
		 */
		private var cipherKeys = intArrayOf()

		// Decrypts a string whose characters are packed two per int, block by block.
		private fun decryptString(length: Int, data: IntArray, out: Array<Any?>) {
			val state = CipherState()
			val block = CharArray(4)
			// Each int holds two chars, so the buffer is twice data.size. The loop reads two ints
			// per block, so data.size must be even.
			val chars = CharArray(data.size shl 1)
			var keys = cipherKeys
			if (keys != null) {
				val size = keys.size
				val unmasked = IntArray(size)
				for (k in 0 until size) {
					unmasked[k] = (keys[k].toLong() xor 0x850cac910c438c36uL.toLong()).toInt()
				}
				keys = unmasked
			}
			// The schedule is a copy, so advanceKeys can change it without changing the unmasked
			// keys.
			val schedule = keys.clone()
			state.index = 0
			while (state.index < data.size) {
				block[0] = (data[state.index] shr 16).toChar()
				block[1] = data[state.index].toChar()
				block[2] = (data[state.index + 1] shr 16).toChar()
				block[3] = data[state.index + 1].toChar()
				state.left = (block[0].code shl 16) + block[1].code
				state.right = (block[2].code shl 16) + block[3].code
				// The schedule goes to advanceKeys before and after each block, so each block is
				// processed with the schedule left by the previous one.
				CipherState.advanceKeys(schedule)
				// In each of the sixteen rounds a key word is XORed into left, left is mixed
				// through CipherState.round into right, and the halves swap. The swap after the
				// loop undoes the last swap before schedule words 16 and 17 are applied.
				for (round in 0 until 16) {
					state.left = state.left xor schedule[round]
					state.right = CipherState.round(state.left) xor state.right
					val swap = state.left
					state.left = state.right
					state.right = swap
				}
				val swap = state.left
				state.left = state.right
				state.right = swap
				state.right = state.right xor schedule[16]
				state.left = state.left xor schedule[17]
				block[0] = (state.left ushr 16).toChar()
				block[1] = state.left.toChar()
				block[2] = (state.right ushr 16).toChar()
				block[3] = state.right.toChar()
				CipherState.advanceKeys(schedule)
				chars[state.index shl 1] = block[0]
				chars[(state.index shl 1) + 1] = block[1]
				chars[(state.index shl 1) + 2] = block[2]
				chars[(state.index shl 1) + 3] = block[3]
				state.index += 2
			}
			// Only the first length chars are kept, which drops the padding of the last block.
			// length must not exceed twice data.size.
			out[0] = String(chars, 0, length)
		}

		// Rebuilds a field name from the field name table.
		private fun decodeFieldName(b: Byte, b1: Byte, b2: Byte): String {
			// The start index comes from b1, the first byte from b2 and the output length from b.
			// For example, b = 1 gives 31 bytes, and b2 = 0 gives a first byte of 65.
			var index = 31 - b1 * 27
			val first = b2 * 17 + 65
			val data = fieldNameData
			var value = b * 3 + 28
			val out = ByteArray(value)
			run fill@{
				var step: Int
				var pos: Int
				val end: Int
				if (data == null) {
					step = index
					pos = 0
					end = value
				} else {
					pos = 1
					out[0] = first.toByte()
					if (pos == value) return@fill
					step = data[index].toInt()
					end = value
					value = first
				}
				while (true) {
					index++
					val current = pos
					// Each byte after the first is the previous value plus the next table byte
					// plus 2, so the table holds differences rather than characters.
					value = value + step + 2
					pos = current + 1
					out[current] = value.toByte()
					if (pos == end) break
					step = data[index].toInt()
				}
			}
			// With a hibyte of 0, the String(bytes, hibyte) constructor maps each byte to a char
			// with the same unsigned value.
			return java.lang.String(out, 0).toString()
		}

		// Rebuilds a class or method name from the member name table.
		private fun decodeMemberName(seed: Int, lengthSeed: Short, offset: Byte): String {
			// The length is lengthSeed * 33 + 28 and the first byte is seed * 17 + 82. For
			// example, lengthSeed 0 and seed 0 give 28 bytes starting with 82.
			val length = lengthSeed * 33 + 28
			var value = seed * 17 + 82
			val data = memberNameData
			var index = 31 - offset * 27
			val out = ByteArray(length)
			val last = length - 1
			var pos: Int
			if (data == null) {
				value = index + -last + 1
				index++
				pos = 0
			} else {
				pos = 0
			}
			while (true) {
				out[pos] = value.toByte()
				if (pos == last) {
					return java.lang.String(out, 0).toString()
				}
				// Each following byte is the previous value minus the table byte plus 1, with the
				// table read from index 31 - offset * 27 onward.
				pos++
				val step = data[index]
				index++
				value = value + -step + 1
			}
		}

		// Rebuilds a string from the string table and stores it in out[0].
		private fun decodeString(seed: Int, offset: Short, lengthSeed: Byte, out: Array<Any?>) {
			val data = stringData
			var value = 106 - seed
			// The length is lengthSeed * 7 + 16, the first byte is 106 - seed, and reading starts
			// at offset + 4. For example, lengthSeed 0, seed 6 and offset 0 give 16 bytes starting
			// with 100, read from index 4.
			val length = lengthSeed * 7 + 16
			var index = offset + 4
			val bytes = ByteArray(length)
			val last = length - 1
			var pos: Int
			if (data == null) {
				val previous = index
				pos = 0
				index++
				value = last - previous - 4
			} else {
				pos = 0
			}
			// Each following byte is the previous value minus the table byte minus 4. Like
			// decryptString, this method returns its result through out[0].
			while (true) {
				bytes[pos] = value.toByte()
				if (pos == last) {
					out[0] = java.lang.String(bytes, 0).toString()
					return
				}
				pos++
				val step = data[index]
				index++
				value = value - step - 4
			}
		}
	}
}
